/*
 * Immutable description of a program: its id, name and startup form id, validated at construction.
 * After these are set, the constructor reflects over the public fields of the runtime class. It
 * fills each field annotated with FormIdentityBasicInfo that is still null with a FormIdentity
 * built from the annotation's pgId and formId.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * プログラム情報を表します。
 * 
 * 
 */
public class ProgramInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String programId;

    private String programName;

    private String startupFormId;

    /**
     * ProgramInfoが含有するデータを初期化します。
     * 
     * @param programId
     *            プログラムID
     * @param programName
     *            プログラム名
     * @param startupFormId
     *            起動フォームID
     */

    public ProgramInfo(String programId, String programName, String startupFormId) {
        // Only programId must be non-empty; the name and startup form id may be empty but not
        // null.
        ArgumentValidator.checkStringNullOrEmpty(programId, "programId");
        ArgumentValidator.checkNull(startupFormId, "startupFormId");
        ArgumentValidator.checkNull(programName, "programName");

        this.programId = programId;
        this.programName = programName;
        this.startupFormId = startupFormId;

        // Runs inside this constructor, before any subclass field initializers, so a subclass
        // field that has an initializer is assigned again afterwards, while one without an
        // initializer keeps the FormIdentity set here.
        initFilelds();
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getStartupFormId() {
        return startupFormId;
    }

    @Override
    public String toString() {
        return StringHelper.toString(this);
    }
    
    public void initFilelds() {
        // getFields returns only public fields, inherited ones included, so private annotated
        // fields are skipped; a field that already holds a value is left as it is.
        for(Field field : this.getClass().getFields()) {
            FormIdentityBasicInfo info = field.getAnnotation(FormIdentityBasicInfo.class);
            
            try {
                if (info != null && field.get(this) == null) {
                    field.set(this, new FormIdentity(info.pgId(), info.formId()));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // A field that cannot be set, for example one whose type cannot hold a
                // FormIdentity, ends construction with an InfoException.
                throw new InfoException("failed to initialize ProgramInfo.");
            }
        }
    }
}
