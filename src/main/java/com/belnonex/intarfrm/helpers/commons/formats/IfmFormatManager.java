/*
 * Holds one shared registry mapping format ids to IfmFormatInfo, filled with the built-in string,
 * number and date/time ids when the singleton is created. getFormatInfo serves lookups, including
 * the one every formatter's base constructor makes to learn its format type. addCustomFormat adds
 * new ids backed by a formatter class. Both methods read and write the singleton's map through me,
 * so an instance made through the protected constructor still shares that map.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * This class provides management mechanism for formatters (Singleton).
 */
public class IfmFormatManager {

    /**
     * Created eagerly when the class loads, so the built-in ids exist before any lookup.
     */
    private static IfmFormatManager me = new IfmFormatManager();

    private OrdinalIgnoreCaseDictionary<IfmFormatInfo> formats = new OrdinalIgnoreCaseDictionary<IfmFormatInfo>();

    /**
     * Get instance of the Manager.
     * 
     * @return Instance of the Manager.
     */
    public static IfmFormatManager getInstance() {
        return me;
    }

    /**
     * Constructor for Manager.
     */
    protected IfmFormatManager() {
        // Ids 00 and 01 are STRING, which IfmFormatterBase pairs with String values.
        formats.put("00", new IfmFormatInfo("00", IfmFormatType.STRING));

        formats.put("01", new IfmFormatInfo("01", IfmFormatType.STRING));

        // Number ids pair with BigDecimal values in IfmFormatterBase.
        formats.put("10", new IfmFormatInfo("10", IfmFormatType.NUMBER));

        formats.put("11", new IfmFormatInfo("11", IfmFormatType.NUMBER));

        formats.put("12", new IfmFormatInfo("12", IfmFormatType.NUMBER));

        formats.put("14", new IfmFormatInfo("14", IfmFormatType.NUMBER));

        formats.put("15", new IfmFormatInfo("15", IfmFormatType.NUMBER));

        formats.put("18", new IfmFormatInfo("18", IfmFormatType.NUMBER));

        formats.put("19", new IfmFormatInfo("19", IfmFormatType.NUMBER));

        formats.put("21", new IfmFormatInfo("21", IfmFormatType.NUMBER));

        formats.put("22", new IfmFormatInfo("22", IfmFormatType.NUMBER));

        formats.put("31", new IfmFormatInfo("31", IfmFormatType.NUMBER));

        formats.put("32", new IfmFormatInfo("32", IfmFormatType.NUMBER));

        formats.put("34", new IfmFormatInfo("34", IfmFormatType.NUMBER));

        formats.put("35", new IfmFormatInfo("35", IfmFormatType.NUMBER));

        formats.put("37", new IfmFormatInfo("37", IfmFormatType.NUMBER));

        formats.put("38", new IfmFormatInfo("38", IfmFormatType.NUMBER));

        // Each date/time id here must also be a key of the pattern table in IfmDateTimeFormatter,
        // which builds its formatters from these ids.
        formats.put("52", new IfmFormatInfo("52", IfmFormatType.DATETIME));

        formats.put("53", new IfmFormatInfo("53", IfmFormatType.DATETIME));

        formats.put("54", new IfmFormatInfo("54", IfmFormatType.DATETIME));

        formats.put("55", new IfmFormatInfo("55", IfmFormatType.DATETIME));

        formats.put("56", new IfmFormatInfo("56", IfmFormatType.DATETIME));

        formats.put("57", new IfmFormatInfo("57", IfmFormatType.DATETIME));

        formats.put("59", new IfmFormatInfo("59", IfmFormatType.DATETIME));

        formats.put("60", new IfmFormatInfo("60", IfmFormatType.DATETIME));

        formats.put("61", new IfmFormatInfo("61", IfmFormatType.DATETIME));

        formats.put("62", new IfmFormatInfo("62", IfmFormatType.DATETIME));

        formats.put("63", new IfmFormatInfo("63", IfmFormatType.DATETIME));

        formats.put("64", new IfmFormatInfo("64", IfmFormatType.DATETIME));

        formats.put("65", new IfmFormatInfo("65", IfmFormatType.DATETIME));

        formats.put("66", new IfmFormatInfo("66", IfmFormatType.DATETIME));

    }

    /**
     * Get Format information of specified format id.
     * 
     * @param id Format id.
     * @return Format information.
     */
    public IfmFormatInfo getFormatInfo(String id) {
        ArgumentValidator.checkStringNullOrEmpty(id, "id");

        // Unknown ids throw rather than return null: "99" gives "Format is not found.  ID=[99]".
        if (!me.formats.containsKey(id))
        	throw new IfmFormatException(StringHelper.formatString(IfmFormatMessages.FMB0002, id));

        return me.formats.get(id);
    }

    /**
     * Add custom format information.
     * 
     * @param id Format id.
     * @param type Format type.
     * @param format The formatter type.
     */
    public void addCustomFormat(String id, IfmFormatType type, Class<?> format){
        ArgumentValidator.checkStringNullOrEmpty(id, "id");
        ArgumentValidator.checkNull(format, "format");
        
        // Built-in ids count too, so adding "52" throws with FMB0003; existing entries are never
        // replaced.
        if (me.formats.containsKey(id)) 
        	throw new IfmFormatException(StringHelper.formatString(IfmFormatMessages.FMB0003, id));
        
        IfmFormatInfo customFormat = new IfmFormatInfo(id, type);
        // A non-null custom format makes isCustom return true for this entry.
        customFormat.setCustomFormat(format);
        me.formats.put(id, customFormat);
        
        // Logs the id and type at debug level once the entry is stored.
        FrameworkLog.Instance.debug(StringHelper.formatString(IfmFormatMessages.FMB0008, id, customFormat.getFormatType()));        
    }


}
