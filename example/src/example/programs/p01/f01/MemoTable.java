/*
 * Describes the table example_memo for the framework's SQL builders: four columns (id, memo,
 * amount, due), each with its position, name and digits. The controller's store deletes and
 * inserts one row by id through these columns, and read selects it back.
 */
package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumn;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumnInfo;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseDataContext;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseTable;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

/**
 * The table example_memo (WEB-INF/config/schema.sql), where f01 stores its card.
 */
public class MemoTable extends DatabaseTable {

	private static final long serialVersionUID = 1L;

	@DatabaseColumnInfo(ordinal = 1, physicalName = "id", logicalName = "id", allDigit = 9)
	final DatabaseColumn id = createColumn("id", DatabaseDataContext.MOCK_NUMBER);
	@DatabaseColumnInfo(ordinal = 2, physicalName = "memo", logicalName = "memo", allDigit = 40)
	final DatabaseColumn memo = createColumn("memo", DatabaseDataContext.MOCK_STRING);
	/**
	 * Nine digits in all, two of them after the decimal point.
	 */
	@DatabaseColumnInfo(ordinal = 3, physicalName = "amount", logicalName = "amount", allDigit = 9, decimalDigit = 2)
	final DatabaseColumn amount = createColumn("amount", DatabaseDataContext.MOCK_NUMBER);
	@DatabaseColumnInfo(ordinal = 4, physicalName = "due", logicalName = "due", allDigit = 8)
	final DatabaseColumn due = createColumn("due", DatabaseDataContext.MOCK_DATE);

	MemoTable() throws DatabaseException {
		// Passes 4, as many as the columns declared; ProductCode's table, with two columns, passes
		// 2.
		super("example_memo", "example_memo", false, 4);
	}
}
