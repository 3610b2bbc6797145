/*
 * Lists the form control kinds, each sorting itself into input, output, action or data by its
 * index when the constant is built. Each constant also carries a request-parameter data binder
 * that is set at run time. validateInitialize must run only after every input control has received
 * its binder.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.RequestParameterDataBinderBase;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

public enum ItemControl {
	/* TextBox */
	TXT(0),
	/* TextArea */
	TX2(1),
	/* ReadOnlyTextBox */
	TXR(2),
	/* PasswordTextBox */
	PWD(3),
	/* Label */
	LBL(4),
	/* DropDownList */
	DRL(5),
	/* RadioButton */
	RDO(6),
	/* CheckBox */
	CHK(7),
	/* Submit */
	SUB(8),
	/* Clear */
	CLR(9),
	/* Button */
	BTN(10),
	/* Link */
	LNK(12),
	/* HiddenField */
	HDN(14),
	/* FileField */
	FUP(15),
	/* ExternalTool */
	ETC(16),
	/* Server */
	SVR(17),
	/* ListBox */
	LST(18),
	/* CheckList */
	CHL(19);

	
	private final int index;
	private final ItemControlType controlType;
	/**
	 * The field is final, but the binder inside it can be replaced. Because enum constants are
	 * shared, a binder set here applies to that control everywhere.
	 */
	private final BinderWrapper wrapper;
	
	
	/**
	 * @param index
	 */
	private ItemControl(int index) {
		this.index = index;
		// Works from the index set on the line above, so the index must be assigned first.
		this.controlType = getControlType(this);
		this.wrapper = new BinderWrapper();
	}
	
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	
	public ItemControlType getControlType(ItemControl thisEnum){
		switch (thisEnum.getIndex()) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:
		case 14:
		case 15:
		case 16:
		case 18:
		case 19:
			return ItemControlType.INPUT;
		case 8:
		case 9:
		case 10:
		case 12:
			return ItemControlType.ACTION;
		case 17:
			return ItemControlType.DATA;
		default:
			// Any index not listed falls here; of the constants, only LBL (4) does.
			return ItemControlType.OUTPUT;
		}
	}
	
    /**
     * Whether the control can receive focus.<br>
     * 
     * @return 
     * 			Boolean
     */
    public Boolean canFocus(){
        // Matches on the index, not on the control type, so TXR, LBL, CLR, BTN, LNK, FUP, SVR and
        // LST return false even where they count as input or action.
        switch (this.index) {
		case 0:		//TXT
        case 1: 	//TX2
        case 3: 	//PWD
        case 5: 	//DRL
        case 6: 	//RDO
        case 7: 	//CHK
		case 8: 	//SUB
		case 14: 	//HDN	
		case 16: 	//ETC
		case 19: 	//CHL
			return true;
		default:
			return false;
		}
    }
	
    
    
    public RequestParameterDataBinderBase getDataBinder(){
    	return this.wrapper.binder;
    }
    

    
    public void setDataBinder(RequestParameterDataBinderBase binder){
    	this.wrapper.binder = binder;
    }
    
    
	public boolean isInputControl(){
		return this.controlType == ItemControlType.INPUT;
	}
	
	public boolean isOutputControl(){
		return this.controlType == ItemControlType.OUTPUT;
	}
	
	public boolean isActionControl(){
		return this.controlType == ItemControlType.ACTION;
	}
	
	public boolean isDataControl(){
		return this.controlType == ItemControlType.DATA;
	}
	
	
	/**
	 * Checks input controls only. For example, TXT with no binder throws an InfoException built
	 * from IC0001, while LBL without one passes.
	 */
	public static void validateInitialize(){
		for (ItemControl ctrl : ItemControl.values()){
			if (ctrl.isInputControl()){
				if (ctrl.wrapper.binder == null){
					throw new InfoException(StringHelper.formatString(FormMessages.IC0001, ctrl));
				}
			}
		}
	}
	
	/**
	 * Inner, non-static class, so each instance is tied to its enum constant.
	 */
	public class BinderWrapper{
		public RequestParameterDataBinderBase binder;
	}
}
