/*
 * Declares the input-check error messages as annotated MessageInfo fields on a
 * FrameworkMessageManager subclass. Each check has three entries whose IDs share the last two
 * digits, and the hundreds digit picks where the failing value sits. Every entry is typed ERROR,
 * and every field is named exactly as its messageId. So a check's three messages are found by
 * swapping that one digit, e.g. S118, S318 and S418.
 */
package com.belnonex.intarfrm.skeletons.commons.messages;

import com.belnonex.intarfrm.helpers.commons.messages.FrameworkMessageManager;
import com.belnonex.intarfrm.helpers.commons.messages.MessageBasicInfo;
import com.belnonex.intarfrm.helpers.commons.messages.MessageInfo;

/**
 * 入力チェック（commons.validating.validators）のメッセージ情報。生成時に各メッセージIDのメッセージ情報を
 * FrameworkMessageManager に登録します（S1xx：カード項目、S3xx：リストの表示行、S4xx：リストの全行）。
 * 文言は WEB-INF/resources/inherits/messages/message.&lt;言語&gt;.xml にあります。
 */
public class ProjectMessageManager extends FrameworkMessageManager {

	/** 入力チェックエラーのメッセージ種別 */
	public static final int ERROR = 3;

	/** LEN_STR_MAX / LEN_NUM_MAX */
	@MessageBasicInfo(messageId = "S101", messageType = ERROR) public MessageInfo S101;
	/**
	 * S301 and S401 report the same failure as S101, for a shown list row and for all list rows,
	 * and every group below repeats this triple. One ID serves both LEN_STR_MAX and LEN_NUM_MAX.
	 */
	@MessageBasicInfo(messageId = "S301", messageType = ERROR) public MessageInfo S301;
	@MessageBasicInfo(messageId = "S401", messageType = ERROR) public MessageInfo S401;
	/** LEN_FRA_MAX */
	@MessageBasicInfo(messageId = "S102", messageType = ERROR) public MessageInfo S102;
	/**
	 * Shown-row and all-rows forms of S102.
	 */
	@MessageBasicInfo(messageId = "S302", messageType = ERROR) public MessageInfo S302;
	@MessageBasicInfo(messageId = "S402", messageType = ERROR) public MessageInfo S402;
	/** REQUEST */
	@MessageBasicInfo(messageId = "S103", messageType = ERROR) public MessageInfo S103;
	/**
	 * Shown-row and all-rows forms of S103.
	 */
	@MessageBasicInfo(messageId = "S303", messageType = ERROR) public MessageInfo S303;
	@MessageBasicInfo(messageId = "S403", messageType = ERROR) public MessageInfo S403;
	/** ATTRIBUTE */
	@MessageBasicInfo(messageId = "S105", messageType = ERROR) public MessageInfo S105;
	/**
	 * IDs jump from 103 to 105 here, so an ID's number is not the check's position in this list.
	 */
	@MessageBasicInfo(messageId = "S305", messageType = ERROR) public MessageInfo S305;
	@MessageBasicInfo(messageId = "S405", messageType = ERROR) public MessageInfo S405;
	/** INVALID_DATE */
	@MessageBasicInfo(messageId = "S108", messageType = ERROR) public MessageInfo S108;
	/**
	 * The group after ATTRIBUTE starts at 108, with 106 and 107 unused in all three ranges.
	 */
	@MessageBasicInfo(messageId = "S308", messageType = ERROR) public MessageInfo S308;
	@MessageBasicInfo(messageId = "S408", messageType = ERROR) public MessageInfo S408;
	/** LEN_INT_MAX */
	@MessageBasicInfo(messageId = "S110", messageType = ERROR) public MessageInfo S110;
	/**
	 * 109 is unused in every range, so LEN_INT_MAX takes 110.
	 */
	@MessageBasicInfo(messageId = "S310", messageType = ERROR) public MessageInfo S310;
	@MessageBasicInfo(messageId = "S410", messageType = ERROR) public MessageInfo S410;
	/** LEN_STR_MIN / LEN_NUM_MIN */
	@MessageBasicInfo(messageId = "S111", messageType = ERROR) public MessageInfo S111;
	/**
	 * S311 and S411 are the row forms of S111, which again serves two checks.
	 */
	@MessageBasicInfo(messageId = "S311", messageType = ERROR) public MessageInfo S311;
	@MessageBasicInfo(messageId = "S411", messageType = ERROR) public MessageInfo S411;
	/** MAX_ERROR */
	@MessageBasicInfo(messageId = "S114", messageType = ERROR) public MessageInfo S114;
	/**
	 * The comparison checks start at 114, after a gap at 112 and 113.
	 */
	@MessageBasicInfo(messageId = "S314", messageType = ERROR) public MessageInfo S314;
	@MessageBasicInfo(messageId = "S414", messageType = ERROR) public MessageInfo S414;
	/** MAX_EQUAL_ERROR */
	@MessageBasicInfo(messageId = "S115", messageType = ERROR) public MessageInfo S115;
	/**
	 * S315 and S415 extend S115 to list rows.
	 */
	@MessageBasicInfo(messageId = "S315", messageType = ERROR) public MessageInfo S315;
	@MessageBasicInfo(messageId = "S415", messageType = ERROR) public MessageInfo S415;
	/** MIN_ERROR */
	@MessageBasicInfo(messageId = "S116", messageType = ERROR) public MessageInfo S116;
	/**
	 * S316 and S416 extend S116 to list rows.
	 */
	@MessageBasicInfo(messageId = "S316", messageType = ERROR) public MessageInfo S316;
	@MessageBasicInfo(messageId = "S416", messageType = ERROR) public MessageInfo S416;
	/** MIN_EQUAL_ERROR */
	@MessageBasicInfo(messageId = "S117", messageType = ERROR) public MessageInfo S117;
	/**
	 * S317 and S417 extend S117 to list rows.
	 */
	@MessageBasicInfo(messageId = "S317", messageType = ERROR) public MessageInfo S317;
	@MessageBasicInfo(messageId = "S417", messageType = ERROR) public MessageInfo S417;
	/** BETWEEN_ERROR */
	@MessageBasicInfo(messageId = "S118", messageType = ERROR) public MessageInfo S118;
	/**
	 * The four BETWEEN checks take 118 to 121 with no gaps in any range.
	 */
	@MessageBasicInfo(messageId = "S318", messageType = ERROR) public MessageInfo S318;
	@MessageBasicInfo(messageId = "S418", messageType = ERROR) public MessageInfo S418;
	/** BETWEEN_MIN_EQUAL_ERROR */
	@MessageBasicInfo(messageId = "S119", messageType = ERROR) public MessageInfo S119;
	/**
	 * Row forms of S119.
	 */
	@MessageBasicInfo(messageId = "S319", messageType = ERROR) public MessageInfo S319;
	@MessageBasicInfo(messageId = "S419", messageType = ERROR) public MessageInfo S419;
	/** BETWEEN_MAX_EQUAL_ERROR */
	@MessageBasicInfo(messageId = "S120", messageType = ERROR) public MessageInfo S120;
	/**
	 * Row forms of S120.
	 */
	@MessageBasicInfo(messageId = "S320", messageType = ERROR) public MessageInfo S320;
	@MessageBasicInfo(messageId = "S420", messageType = ERROR) public MessageInfo S420;
	/** BETWEEN_BOTH_EQUAL_ERROR */
	@MessageBasicInfo(messageId = "S121", messageType = ERROR) public MessageInfo S121;
	/**
	 * Row forms of S121.
	 */
	@MessageBasicInfo(messageId = "S321", messageType = ERROR) public MessageInfo S321;
	@MessageBasicInfo(messageId = "S421", messageType = ERROR) public MessageInfo S421;
	/** SURROGATE / JIS_3RD_4TH */
	@MessageBasicInfo(messageId = "S122", messageType = ERROR) public MessageInfo S122;
	/**
	 * S122 covers both SURROGATE and JIS_3RD_4TH, so one message serves two checks in each range.
	 */
	@MessageBasicInfo(messageId = "S322", messageType = ERROR) public MessageInfo S322;
	@MessageBasicInfo(messageId = "S422", messageType = ERROR) public MessageInfo S422;
	/** INVALID_TIME */
	@MessageBasicInfo(messageId = "S123", messageType = ERROR) public MessageInfo S123;
	/**
	 * S323 and S423 extend S123 to list rows.
	 */
	@MessageBasicInfo(messageId = "S323", messageType = ERROR) public MessageInfo S323;
	@MessageBasicInfo(messageId = "S423", messageType = ERROR) public MessageInfo S423;
	/** DATETIME_SYS_RANGE */
	@MessageBasicInfo(messageId = "S125", messageType = ERROR) public MessageInfo S125;
	/**
	 * 124 is skipped, so DATETIME_SYS_RANGE follows INVALID_TIME at 125.
	 */
	@MessageBasicInfo(messageId = "S325", messageType = ERROR) public MessageInfo S325;
	@MessageBasicInfo(messageId = "S425", messageType = ERROR) public MessageInfo S425;
	/** SELECTABLE_ITEM_ERROR */
	@MessageBasicInfo(messageId = "S126", messageType = ERROR) public MessageInfo S126;
	/**
	 * S126, S326 and S426 are the highest IDs used in their ranges.
	 */
	@MessageBasicInfo(messageId = "S326", messageType = ERROR) public MessageInfo S326;
	@MessageBasicInfo(messageId = "S426", messageType = ERROR) public MessageInfo S426;
}
