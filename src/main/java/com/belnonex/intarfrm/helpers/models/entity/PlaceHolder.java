/*
 * Holds one named bind parameter for a column in a SQL statement, with its value and the LIKE
 * handling to apply to that value. Constructors take either a SqlColumn, which supplies both
 * column and value and leaves no parent where, or a SqlWhere plus a DatabaseColumn with an
 * optional name, value, escape flag and wildcard type. When a value is given without a name, a
 * random ten-character name from PlaceHolderUtil is used. Unless given, escape is false and
 * wildcard is FULLY. The value is the only field that can change after construction, through
 * setValue, and getValue with a provider returns it ready for binding.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlDataConverterBase;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

class PlaceHolder
{

	private final DatabaseColumn column;

	private final String name;

	/**
	 * When true, setValue accepts only strings or null, and getValue(provider) escapes string
	 * values before adding wildcards.
	 */
	private final boolean escape;

	private final SqlLikeWildcardType wildcard;

	/**
	 * Stays null when a constructor takes no value, until setValue is called.
	 */
	private Object value;

	/**
	 * Null when the placeholder was built from a SqlColumn.
	 */
	private final SqlWhere parentWhere;

	/**
	 * The positional parameter marker used in JDBC statement text.
	 */
	public static final String Holder = "?";

	PlaceHolder( final SqlColumn sqlColumn )
	{
		ArgumentValidator.checkNull( sqlColumn,
			"column" );
		this.parentWhere = null;
		this.column = sqlColumn.getColumn( );
		this.value = sqlColumn.getValue( );
		// The name falls back to the column's text form, so two placeholders on one column get the
		// same name.
		this.name = sqlColumn.getColumn( )
			.toString( );
		this.escape = false;
		this.wildcard = SqlLikeWildcardType.FULLY;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = dbColumn.toString( );
		this.escape = false;
		this.wildcard = SqlLikeWildcardType.FULLY;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final String name )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = name;
		this.escape = false;
		this.wildcard = SqlLikeWildcardType.FULLY;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final String name, final Object value )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = name;
		this.escape = false;
		this.wildcard = SqlLikeWildcardType.FULLY;
		this.value = value;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final Object value )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		// With a value but no name, a generated ten-character letter-or-digit name is used.
		this.name = PlaceHolderUtil.generateRandom( 10 );
		this.escape = false;
		this.wildcard = SqlLikeWildcardType.FULLY;
		this.value = value;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final boolean shouldEscape, final SqlLikeWildcardType wildcardType )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = dbColumn.toString( );
		this.escape = shouldEscape;
		this.wildcard = wildcardType;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final String name, final boolean shouldEscape,
		final SqlLikeWildcardType wildcardType )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = name;
		this.escape = shouldEscape;
		this.wildcard = wildcardType;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final String name, final Object value, final boolean shouldEscape,
		final SqlLikeWildcardType wildcardType )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = name;
		this.escape = shouldEscape;
		this.wildcard = wildcardType;
		this.value = value;
	}

	PlaceHolder( final SqlWhere sqlWhere, final DatabaseColumn dbColumn,
		final Object value, final boolean shouldEscape,
		final SqlLikeWildcardType wildcardType )
	{
		ArgumentValidator.checkNull( dbColumn,
			"column" );
		this.parentWhere = sqlWhere;
		this.column = dbColumn;
		this.name = PlaceHolderUtil.generateRandom( 10 );
		this.escape = shouldEscape;
		this.wildcard = wildcardType;
		this.value = value;
	}

	public Object getValue( )
	{
		return this.value;
	}

	/**
	 * Non-string values come back unchanged. A string is returned as is when wildcard is NONE or
	 * escape is off. Otherwise the provider escapes it, and MIDDLE, PREFIX or SUFFIX add % signs:
	 * for example, PREFIX turns escaped text e into e%. Any other wildcard type, FULLY included,
	 * matches none of the branches and returns retval as first read, the unescaped string.
	 */
	public Object getValue( final IfmDbProvider provider )
		throws DatabaseException
	{
		if ( this.value instanceof String )
		{
			String retval = (String) this.value;

			if ( this.wildcard == SqlLikeWildcardType.NONE || !isEscape( ) )
			{
				return retval;
			}

			String escaped = provider.escapeLikeParameter( retval );
			if ( this.wildcard == SqlLikeWildcardType.MIDDLE )
			{
				retval = "%" + escaped + "%";
			}
			else if ( this.wildcard == SqlLikeWildcardType.PREFIX )
			{
				retval = escaped + "%";
			}
			else if ( this.wildcard == SqlLikeWildcardType.SUFFIX )
			{
				retval = "%" + escaped;
			}

			return retval;
		}
		return this.value;
	}

	public void setValue( final Object value )
		throws DatabaseException
	{

		// Null is always accepted. With escape on, any other non-string value throws before the
		// field changes.
		if ( value != null && this.escape && ! (value instanceof String) )
		{
			throw new DatabaseException( "Value is not String, Can't escape." );
		}

		this.value = value;
	}

	public String getName( )
	{
		return this.name;
	}

	boolean isEscape( )
	{
		return this.escape;
	}

	SqlWhere getParentWhere( )
	{
		return this.parentWhere;
	}

	/**
	 * The converter comes from the column's data type, not from the runtime type of the current
	 * value.
	 */
	SqlDataConverterBase getConverter( )
	{
		return this.column.getDataType( )
			.getConverter( );
	}

	SqlLikeWildcardType getWildcard( )
	{
		return this.wildcard;
	}

	@Override
	public String toString( )
	{
		return this.name;
	}

}
