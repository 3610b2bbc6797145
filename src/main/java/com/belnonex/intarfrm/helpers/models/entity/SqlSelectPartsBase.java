/*
 * Keeps the text of five SELECT sections (columns, from, where, groupBy, orderBy) in separate
 * StringBuilders. Each section has a matching list of bound SqlValue parameters. None of these
 * fields is set here, so each stays null until code in this package or a subclass assigns it. The
 * getters return the same builders and lists, not copies, so a caller that appends to them changes
 * this object.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import java.util.List;

/**
 * SELECT文のセクション詳細を保持するクラス
 */
public abstract class SqlSelectPartsBase {

    StringBuilder columns;
    StringBuilder from;
    StringBuilder where;
    StringBuilder groupBy;
    StringBuilder orderBy;

    List<SqlValue> columnsParameters;
    List<SqlValue> whereParameters;
    List<SqlValue> fromParameters;
    List<SqlValue> groupByParameters;
    List<SqlValue> orderByParameters;

    public StringBuilder getColumns() {
        return columns;
    }

    public StringBuilder getFrom() {
        return from;
    }

    public StringBuilder getWhere() {
        return where;
    }

    public StringBuilder getGroupBy() {
        return groupBy;
    }

    public StringBuilder getOrderBy() {
        return orderBy;
    }

    public List<SqlValue> getColumnsParameters() {
        return columnsParameters;
    }

    public List<SqlValue> getWhereParameters() {
        return whereParameters;
    }

    public List<SqlValue> getFromParameters() {
        return fromParameters;
    }

    public List<SqlValue> getGroupByParameters() {
        return groupByParameters;
    }

    public List<SqlValue> getOrderByParameters() {
        return orderByParameters;
    }

}
