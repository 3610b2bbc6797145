package example;

import com.belnonex.intarfrm.helpers.commons.messages.FrameworkMessageManager;
import com.belnonex.intarfrm.helpers.commons.messages.MessageBasicInfo;
import com.belnonex.intarfrm.helpers.commons.messages.MessageInfo;

/**
 * The example's own messages, registered once, on the first use of {@link #INSTANCE} (texts in
 * WEB-INF/resources/inherits/messages).
 */
public class ExampleMessages extends FrameworkMessageManager {

	/** The type of information messages. */
	public static final int INFO = 1;

	/** The one instance: a message id can be registered only once. */
	public static final ExampleMessages INSTANCE = new ExampleMessages();

	/** "{0} is accepted." */
	@MessageBasicInfo(messageId = "I001", messageType = INFO)
	public MessageInfo ACCEPTED;
}
