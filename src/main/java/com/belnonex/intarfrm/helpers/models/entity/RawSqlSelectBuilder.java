/*
 * Builds a SELECT from four raw text fragments (columns, from, where, order by), each with its own
 * list of bound values, and hands itself to the connection's provider to turn into count, plain or
 * paged PreparedStatements. Append methods join columns and order-by items with commas and where
 * conditions with AND, adding each condition's values to whereParameters in call order. getCount
 * and getResultRecords run those statements and close them; a failure while closing is raised only
 * when no earlier SQL error is already being thrown. toString renders a readable form of the query
 * and all parameters for diagnostics.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.IfmCollection;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RawSqlSelectBuilder implements ISqlSelectParts, Serializable
{
	private static final long serialVersionUID = 1L;

	StringBuilder columns;

	StringBuilder from;

	StringBuilder where;

	StringBuilder orderBy;

	/**
	 * Each list holds the values for the ? markers of its clause, in the order the markers appear.
	 */
	List<SqlValue> columnsParameters;

	List<SqlValue> whereParameters;

	List<SqlValue> fromParameters;

	List<SqlValue> orderByParameters;

	/**
	 * Returns the live builder, so text appended by callers bypasses the separators and parameter
	 * lists kept by the append methods.
	 */
	public StringBuilder columns( )
	{
		return this.columns;
	}

	public StringBuilder from( )
	{
		return this.from;
	}

	public StringBuilder where( )
	{
		return this.where;
	}

	public StringBuilder orderBy( )
	{
		return this.orderBy;
	}

	@Override
	public List<SqlValue> getColumnsParameters( )
	{
		return this.columnsParameters;
	}

	@Override
	public List<SqlValue> getWhereParameters( )
	{
		return this.whereParameters;
	}

	@Override
	public List<SqlValue> getFromParameters( )
	{
		return this.fromParameters;
	}

	@Override
	public List<SqlValue> getOrderByParameters( )
	{
		return this.orderByParameters;
	}

	public RawSqlSelectBuilder()
	{
		this.columns = new StringBuilder();
		this.from = new StringBuilder();
		this.where = new StringBuilder();
		this.orderBy = new StringBuilder();
		this.columnsParameters = new IfmCollection<>();
		this.fromParameters = new IfmCollection<>();
		this.whereParameters = new IfmCollection<>();
		this.orderByParameters = new IfmCollection<>();
	}

	/**
	 * New StringBuilders are made from the source's text, so later appends here do not change the
	 * source's strings.
	 */
	public RawSqlSelectBuilder(final ISqlSelectParts parts)
	{
		ArgumentValidator.checkNull( parts,
			"parts" );
		this.columns = new StringBuilder(parts.getColumns());
		this.from = new StringBuilder(parts.getFrom());
		this.where = new StringBuilder(parts.getWhere());
		this.orderBy = new StringBuilder(parts.getOrderBy());
		this.columnsParameters = new IfmCollection<>(parts.getColumnsParameters());
		this.fromParameters = new IfmCollection<>(parts.getFromParameters());
		this.whereParameters = new IfmCollection<>(parts.getWhereParameters());
		this.orderByParameters = new IfmCollection<>(parts.getOrderByParameters());
	}

	/**
	 * The clause builders are emptied rather than replaced, so this instance can be appended to
	 * and rendered again afterwards.
	 */
	public void clear()
	{
		this.columns.setLength(0);
		this.from.setLength(0);
		this.where.setLength(0);
		this.orderBy.setLength(0);
		this.columnsParameters.clear();
		this.fromParameters.clear();
		this.whereParameters.clear();
		this.orderByParameters.clear();
	}

	/**
	 * Order is columns, from, where, order by. Within this class it is used only by toString.
	 */
	private Iterable<SqlValue> getAllParameters( )
	{
		List<SqlValue> ret = new ArrayList<>( );
		ret.addAll( this.columnsParameters );
		ret.addAll( this.fromParameters );
		ret.addAll( this.whereParameters );
		ret.addAll( this.orderByParameters );
		return ret;
	}

	public PreparedStatement createCountCommand(final IfmConnection conn) throws DatabaseException
	{
		return conn.getProvider().getCountStatement(conn, this);
	}

	public PreparedStatement createSelectCommand(final IfmConnection conn) throws DatabaseException
	{
		return conn.getProvider().getSelectStatement(conn, this);
	}

	/**
	 * The provider receives count before offset, the reverse of this method's parameters.
	 */
	public PreparedStatement createSelectCommand(final IfmConnection conn, final int offset, final int count) throws DatabaseException
	{
		return conn.getProvider().getLimitOffsetStatement(conn, this, count, offset);
	}


	public int getCount( final IfmConnection connection ) throws DatabaseException
	{
		ArgumentValidator.checkNull( connection,
			"connection" );
		ResultSet rs = null;
		PreparedStatement countStatement = null;
		// Records the query failure so that a close failure in finally does not replace it.
		SQLException ex = null;
		int ret;
		try
		{
			countStatement = createCountCommand(connection);
			rs = countStatement.executeQuery();
			// The next() result is not checked; the count is read from column 1 of the row it
			// moves to.
			rs.next();
			ret = rs.getInt(1);
		}
		catch ( final SQLException e )
		{
			ex = e;
			throw new DatabaseException( e );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close();
				}
				catch ( final SQLException e )
				{
					if ( ex == null )
					{
						throw new DatabaseException( e );
					}
				}
			}
			if ( countStatement != null )
			{
				try
				{
					countStatement.close();
				}
				catch ( final SQLException e )
				{
					if ( ex == null )
					{
						throw new DatabaseException( e );
					}
				}
			}
		}

		return ret;
	}

	public List<DbRecord> getResultRecords( final IfmConnection connection,
		final int offset, final int count ) throws DatabaseException
	{
		ArgumentValidator.checkNull( connection,
			"connection" );
		final IfmDbProvider provider = connection.getProvider();

		// A negative offset is rejected with an IllegalAccessError carrying the text startIndex.
		if ( offset < 0 )
		{
			throw new IllegalAccessError( "startIndex" );
		}

		List<DbRecord> ret = new ArrayList<>( );

		PreparedStatement pageStatement = null;
		PreparedStatement statement = null;
		DatabaseException de = null;
		try
		{
			// Each record from the paged statement has this provider field removed; records from
			// the fallback path below keep all their columns.
			String rowNumField = connection.getProvider( ).getRowNumberField( );
			// The provider's paging statement is tried only when offset or count is positive. If
			// the provider returns null, the full select runs and paging is done here instead:
			// offset 20, count 10 skips 20 rows, then reads up to 10.
			if ( offset > 0 || count > 0 )
			{
				pageStatement = provider.getLimitOffsetStatement(connection, this, count, offset);

				if ( pageStatement != null )
				{
					try ( ResultSet rs = pageStatement.executeQuery( ) )
					{
						while (rs.next( ))
						{
							DbRecord record = new DbRecord( rs );
							record.remove( rowNumField );
							ret.add( record );
						}
					}
					// Returning here still runs finally, which closes pageStatement.
					return ret;
				}
			}

			statement = provider.getSelectStatement(connection, this);

			try ( ResultSet rs = statement.executeQuery( ) )
			{
				int i = 0;
				// If fewer than offset rows exist, the empty list is returned.
				while (i < offset)
				{
					if ( !rs.next( ) )
					{
						return ret;
					}
					i++ ;
				}

				// A count of zero or less means all remaining rows.
				if ( count > 0 )
				{
					for (int j = 0; j < count && rs.next( ); j++ )
					{
						ret.add( new DbRecord( rs ) );
					}
				}
				else
				{
					while (rs.next( ))
					{
						ret.add( new DbRecord( rs ) );
					}
				}
			}
		}
		catch ( final SQLException e )
		{
			de = new DatabaseException( e );
			throw de;
		}
		finally
		{
			if ( pageStatement != null )
			{
				try
				{
					pageStatement.close( );
				}
				catch ( final SQLException e )
				{
					if ( de == null )
					{
						throw new DatabaseException( e );
					}
				}
			}
			if ( statement != null )
			{
				try
				{
					statement.close( );
				}
				catch ( final SQLException e )
				{
					if ( de == null )
					{
						throw new DatabaseException( e );
					}
				}
			}
		}

		return ret;
	}

	public RawSqlSelectBuilder appendColumn( final String columnName )
	{
		ArgumentValidator.checkStringNullOrEmpty( columnName,
			"columnName" );
		this.appendColumns( columnName );
		return this;
	}

	public RawSqlSelectBuilder appendColumn( final String columnName,
			final String alias )
	{
		ArgumentValidator.checkStringNullOrEmpty( columnName,
			"columnName" );
		ArgumentValidator.checkStringNullOrEmpty( alias,
			"alias" );

		// Produces columnName AS alias as a single column item.
		this.appendColumns( columnName + " AS " + alias );
		return this;
	}

	public RawSqlSelectBuilder appendColumns( final String... columns )
	{
		ArgumentValidator.checkNull( columns,
			"columns" );

		// An empty array changes nothing. A comma is added only when text already exists, so "a"
		// followed by appendColumns("b", "c") gives "a,b,c".
		if ( columns.length > 0 )
		{
			if ( this.columns.length( ) > 0 )
			{
				this.columns.append( "," );
			}
			this.columns.append( RawSqlSelectBuilder.stringJoin( ",",
				columns ) );
		}

		return this;
	}

	public RawSqlSelectBuilder appendLike( final String columnName,
		final String value, final SqlLikeWildcardType matchType,
		final IfmDbProvider provider )
	{
		return appendLike(columnName, value, matchType, provider, Integer.MIN_VALUE );
	}

	/**
	 * The value is escaped by the provider. Only PREFIX, MIDDLE and SUFFIX add %: for example,
	 * MIDDLE on escaped text e gives %e%, while other types bind e alone. The condition text
	 * includes the provider's escape clause after the marker. Integer.MIN_VALUE is the sqlType the
	 * shorter overloads pass when none is given.
	 */
	public RawSqlSelectBuilder appendLike( final String columnName,
			final String value, final SqlLikeWildcardType matchType,
			final IfmDbProvider provider, final int sqlType )
	{
		ArgumentValidator.checkStringNullOrEmpty( columnName,
			"columnName" );
		ArgumentValidator.checkNull( provider,
			"provider" );

		String helperval = provider.escapeLikeParameter( value );

		switch ( matchType )
		{
			case PREFIX:
				helperval += "%";
				break;
			case MIDDLE:
				helperval = "%" + helperval + "%";
				break;
			case SUFFIX:
				helperval = "%" + helperval;
				break;
			default:
				break;
		}

		appendWhere(StringHelper.formatString("%s LIKE ? %s", columnName, provider.getEscapeClause()), helperval, sqlType);

		return this;
	}

	public RawSqlSelectBuilder appendLikeIfNotEmptyValue(final String columnName,
			final String value, final SqlLikeWildcardType matchType,
			final IfmDbProvider provider)
	{
		return appendLikeIfNotEmptyValue(columnName, value, matchType, provider, Integer.MIN_VALUE);
	}

	public RawSqlSelectBuilder appendLikeIfNotEmptyValue( final String columnName,
			final String value, final SqlLikeWildcardType matchType,
			final IfmDbProvider provider, final int sqlType )
	{
		ArgumentValidator.checkStringNullOrEmpty( columnName,
			"columnName" );

		// A null or empty value adds no condition, but columnName is still checked first.
		if ( StringHelper.isNullOrEmpty( value ) )
		{
			return this;
		}

		return appendLike(columnName, value, matchType, provider, sqlType);
	}

	/**
	 * A separator is placed before each element only when the output is already non-empty.
	 */
	private static String stringJoin( final String with,
			final String[] array )
	{
		StringBuilder ret = new StringBuilder( );

		for (String elem : array)
		{
			if ( ret.length( ) > 0 )
			{
				ret.append( with );
			}
			ret.append( elem );
		}

		return ret.toString( );
	}

	public RawSqlSelectBuilder appendOrderByString( final String... orderby )
	{
		ArgumentValidator.checkNull( orderby,
			"orderby" );

		if ( orderby.length > 0 )
		{
			if ( this.orderBy.length( ) > 0 )
			{
				this.orderBy.append( "," );
			}
			this.orderBy.append( RawSqlSelectBuilder.stringJoin( ",",
				orderby ) );
		}
		return this;
	}

	/**
	 * With desc set, the item becomes name DESC. It is added through the varargs overload, so
	 * commas are handled the same way.
	 */
	public RawSqlSelectBuilder appendOrderByString( final String name,
			final boolean desc )
	{
		ArgumentValidator.checkNull( name,
			"name" );
		if ( desc )
		{
			appendOrderByString( name + " DESC" );
		}
		else
		{
			appendOrderByString( name );
		}
		return this;
	}

	public RawSqlSelectBuilder appendWhereIfNotEmptyValue(final String whereConditionSql,
			final Object value, final int sqlType)
	{
		// Only null and the empty string are skipped; any other value, including an empty
		// collection, is added.
		if (value == null || (value instanceof String && ((String)value).length() == 0 ))
		{
			return this;
		}
		appendWhere(whereConditionSql, value, sqlType);
		return this;
	}

	public RawSqlSelectBuilder appendWhereIfNotEmptyValue(final String whereConditionSql,
			final Object value)
	{
		return appendWhereIfNotEmptyValue(whereConditionSql, value, Integer.MIN_VALUE);
	}

	public RawSqlSelectBuilder appendWhere( final String whereConditionSql,
		final Object value, final int sqlType )
	{
		// A SqlValue argument is bound as is, and sqlType is then ignored.
		final SqlValue sv = value instanceof SqlValue ? (SqlValue) value
			: new SqlValue(value, sqlType);

		appendWhere(whereConditionSql);
		this.whereParameters.add(sv);
		return this;
	}

	public RawSqlSelectBuilder appendWhere( final String whereConditionSql,
		final Object value )
	{
		ArgumentValidator.checkStringNullOrEmpty( whereConditionSql,
			"whereConditionSql" );

		appendWhere(whereConditionSql);
		if (value instanceof SqlValue)
		{
			this.whereParameters.add((SqlValue)value);
		}
		else
		{
			this.whereParameters.add(new SqlValue(value));
		}
		return this;
	}

	/**
	 * Each element becomes one parameter, in list order. A SqlValue element is kept as is, and any
	 * other element is wrapped without an SQL type.
	 */
	public RawSqlSelectBuilder appendWhere( final String whereConditionSql,
			final List<?> values )
	{
		ArgumentValidator.checkStringNullOrEmpty( whereConditionSql,
			"whereConditionSql" );
		ArgumentValidator.checkNull( values,
			"values" );

		appendWhere(whereConditionSql);
		for (Object value : values)
		{
			if (value instanceof SqlValue)
			{
				this.whereParameters.add((SqlValue)value);
			}
			else
			{
				this.whereParameters.add(new SqlValue(value));
			}
		}
		return this;
	}

	public RawSqlSelectBuilder appendWhere(final String whereConditionSql)
	{
		ArgumentValidator.checkNull( whereConditionSql,
			"whereConditionSql" );
		// Conditions are joined with AND exactly as given, without adding parentheses.
		if ( this.where.length( ) > 0 )
		{
			this.where.append( " AND " );
		}

		this.where.append( whereConditionSql );
		return this;
	}

	/**
	 * Replaces the from text and drops any from parameters, unlike the append methods, which add
	 * to what is already there.
	 */
	public RawSqlSelectBuilder setFromClause( final String fromClause )
	{
		this.fromParameters.clear( );
		this.from.setLength( 0 );
		this.from.append( fromClause );
		return this;
	}

	@Override
	public String toString( )
	{
		// Lines are separated by CRLF, and WHERE and ORDER BY appear only when they have text.
		// This class passes the resulting string to no statement; statements come from the
		// provider.
		final String base = String.format( "SELECT %s\r\n FROM %s%s%s",
			this.columns, this.from, this.where.length( ) == 0 ? ""
				: "\r\n WHERE " + this.where, this.orderBy.length( ) == 0 ? ""
					: "\r\n ORDER BY " + this.orderBy );

		final StringBuilder ret = new StringBuilder( base );

		boolean first = true;
		// The parameters header is written once, before the first value, and is left out when
		// there are no parameters.
		for ( final SqlValue current : getAllParameters( ) )
		{
			if ( first )
			{
				ret.append( "\r\n--parameters--" );
				first = false;
			}
			ret.append( "\r\n" )
				.append( "Value: " )
				.append( current.getValue( ) );
			ret.append( ", " )
				.append( "SqlType: " )
				.append( current.getSqlType( ) );
			ret.append( ", " )
				.append( "Size: " )
				.append( current.getSize( ) );
		}
		return ret.toString( );
	}

	/**
	 * These getters return text snapshots of the builders for the ISqlSelectParts view that the
	 * provider receives.
	 */
	@Override
	public String getColumns( )
	{
		return this.columns.toString( );
	}

	@Override
	public String getFrom( )
	{
		return this.from.toString( );
	}

	@Override
	public String getWhere( )
	{
		return this.where.toString( );
	}

	@Override
	public String getOrderBy( )
	{
		return this.orderBy.toString( );
	}


}
