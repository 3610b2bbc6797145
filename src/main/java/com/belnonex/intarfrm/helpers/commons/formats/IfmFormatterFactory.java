/*
 * Builds a formatter either from a form item's data settings or from a ready-made format context.
 * The item overload copies the format ID, total digits, fraction digits and rounding mode from the
 * item's data info, adds the locale, and passes the resulting IfmFormatContext to the context
 * overload. That overload looks up the format's info through the IfmFormatManager singleton.
 * Framework formats are dispatched by format type to the string, number or date-time factory.
 * Custom formats are instantiated by reflection from the registered type.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Factory class to create IfmFormatter instance.
 */
public final class IfmFormatterFactory {

    /**
     * Don't create instance of this class.
     */
    private IfmFormatterFactory() {
    }

    /**
     * Creates a IfmFormatter instance using helper members.
     * 
     * @param item
     *            The <see cref="FormItemInfo" />
     * @param culture
     *            The <see cref="Locale" />.
     * @return A <see cref="IIfmFormatter" />
     */
    public static IIfmFormatter create(FormItemInfo item, Locale culture) {
        // Both arguments are checked before the getter chain on item runs.
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(culture, "culture");

        IfmFormatContext context = new IfmFormatContext(
                item.getDataInfo().getFormat().getFormatId(),
                item.getDataInfo().getTotalDigits(),
                item.getDataInfo().getFractionDigits(),
                item.getDataInfo().getRoundingMode(), culture);
        return create(context);
    }

    /**
     * Creates a IfmFormatter instance using helper members.
     * 
     * @param context
     *            The <see cref="IfmFormatContext" />
     * @return A <see cref="IIfmFormatter" /> 
     */
    @SuppressWarnings("unchecked")
    public static IIfmFormatter create(IfmFormatContext context) {
        ArgumentValidator.checkNull(context, "context");
        
        IIfmFormatter formatter = null;
        
        String id = context.getFormatId();
        // The format info decides both the branch and, for custom formats, which class is
        // instantiated.
        IfmFormatInfo formatInfo = IfmFormatManager.getInstance().getFormatInfo(id);
        if (!formatInfo.isCustom()) // Framework-defined format
        {
            // Any format type without a case here leaves formatter null, and null is returned.
            switch (formatInfo.getFormatType()) {
                case STRING:
                    formatter = IfmStringFormatter.create(context);
                    break;
                case NUMBER:
                    formatter = IfmNumberFormatter.create(context);
                    break;
                case DATETIME:
                    formatter = IfmDateTimeFormatter.create(context);
                    break;
                default:
                    break;
            }
        }
        else // User-defined format
        {
            Type customFormatterType = IfmFormatManager.getInstance()
                    .getFormatInfo(id).getCustomFormat();
            try {
                // The custom type must be a Class with a constructor taking exactly one
                // IfmFormatContext. A Type that is not a Class, or an instance that does not
                // implement IIfmFormatter, raises ClassCastException inside this try.
                formatter = ((Class<IIfmFormatter>) customFormatterType).getDeclaredConstructor(IfmFormatContext.class).newInstance(context);
            } catch (ClassCastException | 
                    InstantiationException | 
                    IllegalAccessException | 
                    IllegalArgumentException | 
                    InvocationTargetException | 
                    NoSuchMethodException | 
                    SecurityException e) {
                // Every reflective failure is rethrown as IfmFormatException with the ID and type
                // in the message and the original exception as its cause.
                throw new IfmFormatException(StringHelper.formatString(
                        "Can not create instance.  ID=[%1$s] class=[%2$s]",
                        id, customFormatterType.toString()), e);
            }
        }
        return formatter;
    }
}
