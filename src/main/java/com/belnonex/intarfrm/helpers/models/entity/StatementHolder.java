package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Binds parameters from two ordered placeholder lists, body first and then where clause. Preparing
 * and closing the statement is left to subclasses.
 */
public abstract class StatementHolder implements AutoCloseable {

    /** コネクション */
    protected final IfmConnection conn;

    /** Body部 PlaceHolderリスト */
    private final List<PlaceHolder> phBody = new ArrayList<>();

    /** Where句 PlaceHolderリスト */
    private final List<PlaceHolder> phWhere = new ArrayList<>();

    /**
     * コンストラクタ.
     * @param connection コネクション
     */
    StatementHolder(IfmConnection connection) {
        this.conn = connection;
	}

    /**
     * PlaceHolderの値をクリアします.
     * @exception DatabaseException 内部エラー
     */
    public void clearValues() throws DatabaseException {
        // Only the values are reset. The registered placeholders and their order stay, so the
        // statement can be bound again. A placeholder not set afterwards binds null.
        for (PlaceHolder ph : this.phBody) {
            ph.setValue(null);
        }
        for (PlaceHolder ph : this.phWhere) {
            ph.setValue(null);
        }
    }

    @Override
    public abstract void close() throws DatabaseException;

    /**
     * Body部に指定のカラムの値を設定します.
     * @param column データベースカラム
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    protected void setValueToBody(DatabaseColumn column, Object value) throws DatabaseException {
        // The column's toString() is used as the placeholder name, so it must match the name the
        // body placeholder was registered with.
        setValue(this.phBody, column.toString(), value);
    }

    /**
     * Where句にプレースホルダ名を指定して設定します.
     * @param name プレースホルダ名
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    protected void setValueToWhere(String name, Object value) throws DatabaseException {
        setValue(this.phWhere, name, value);
    }

    /**
     * スカラ値を実行します.
     * @param ps プリペアドステートメント
     * @return 更新件数
     * @exception DatabaseException 内部エラー
     */
    protected int executeScalerSql(PreparedStatement ps) throws DatabaseException {
        int retval = 0;
        try {
            // Parameters are bound again on every execution from the current placeholder values.
            setupPlaceHolder(ps);
            retval = ps.executeUpdate();
        } catch (Exception e) {
            // Any failure, including a SQLException from the driver, reaches callers as a
            // DatabaseException.
            throw new DatabaseException(e);
        }
        return retval;
    }

    /**
     * 検索結果を取得します.
     * @param ps プリペアドステートメント
     * @return 検索結果
     * @exception DatabaseException 内部エラー
     */
    protected ResultSet executeQuerySql(PreparedStatement ps) throws DatabaseException {
        ResultSet retval = null;
        try {
            setupPlaceHolder(ps);
            // The caller owns the returned ResultSet. Under JDBC it is also closed when the same
            // statement is executed again or closed.
            retval = ps.executeQuery();
        } catch (Exception e) {
            throw new DatabaseException(e);
        }
        return retval;
	}

    /**
     * Body部にPlaceHolderを追加します.
     * @param ph PlaceHolder
     * @exception DatabaseException
     */
    void addPlaceHolderOnBody(PlaceHolder ph) throws DatabaseException {
        addPlaceHolder(ph, this.phBody);
	}

    /**
     * Where句にPlaceHolderを追加します.
     * @param ph PlaceHolder
     * @exception DatabaseException
     */
    void addPlaceHolderOnWhere(PlaceHolder ph) throws DatabaseException {
        addPlaceHolder(ph, this.phWhere);
    }

    /**
     * PlaceHolderを指定のリストに追加します.
     * @param ph PlaceHolder
     * @param list リスト
     * @exception DatabaseException
     */
    private static void addPlaceHolder(PlaceHolder ph, List<PlaceHolder> list) throws DatabaseException {
        // 親の条件句がIN/NOT INの場合重複を許可
        if ((ph.getParentWhere() == null) || !(
                (ph.getParentWhere() instanceof SqlWhereByIn) ||
                (ph.getParentWhere() instanceof SqlWhereByNotIn)))
        {
            // Names must be unique within one list. Placeholders under an IN or NOT IN clause are
            // exempt, since they share one name per listed element.
            for (PlaceHolder current : list) {
                if (current.getName().equals(ph.getName())) {
                    throw new DatabaseException("PlaceHolder name is duplicated.");
                }
            }
        }
        list.add(ph);
    }

    /**
     * プレースホルダにパラメータをセットアップします.
     * @param ps プレースホルダ
     * @exception DatabaseException
     */
    private void setupPlaceHolder(PreparedStatement ps) throws DatabaseException {
        // JDBC parameter indexes are 1-based and follow list order, body before where. With two
        // body placeholders and one where placeholder, the where value goes to index 3.
        // Placeholders must therefore be added in the order their markers appear in the SQL.
        int index = 1;
        for (PlaceHolder ph : this.phBody) {
            ph.getConverter().setParameterValue(
                    index, ps, ph.getValue(this.conn.getProvider()));
            index++;
        }
        for (PlaceHolder ph : this.phWhere) {
            ph.getConverter().setParameterValue(
                    index, ps, ph.getValue(this.conn.getProvider()));
            index++;
        }
    }

    /**
     * 指定名のプレースホルダに値を設定します.
     * @param list プレースホルダリスト
     * @param name プレースホルダ名
     * @param value 設定値
     * @exception DatabaseException
     */
    private static void setValue(List<PlaceHolder> list, String name, Object value) throws DatabaseException {
        List<PlaceHolder> holders = new ArrayList<>();
        for (PlaceHolder ph : list) {
            if (ph.getName().equals(name)) {
                holders.add(ph);
            }
        }
        // A single match under SqlWhereByIn still expects a collection or array, and takes its
        // first element. A single match under SqlWhereByNotIn takes the first element of a
        // collection or array, and gets any other value as is.
        if (holders.size() == 1) {
            PlaceHolder ph = holders.get(0);
            if ((ph.getParentWhere() != null) && ((ph.getParentWhere() instanceof SqlWhereByIn)
                    || ((ph.getParentWhere() instanceof SqlWhereByNotIn)
                        && ((value instanceof Iterable<?>) || (value instanceof Object[]))))) {
                setMultipleValue(holders, value);
            } else {
                ph.setValue(value);
            }
        } else if (holders.size() > 1) {
            // Several holders sharing a name receive successive elements of the value, in the
            // order the holders were added.
            setMultipleValue(holders, value);
        } else {
            // Setting an unregistered name fails rather than being ignored.
            throw new DatabaseException("PlaceHolder is not found.");
        }
    }

    /**
     * プレースホルダに複数のオブジェクトを設定します.
     * @param holders プレースホルダリスト
     * @param values オブジェクト
     * @exception DatabaseException 内部エラー
     */
	@SuppressWarnings("unchecked")
	private static void setMultipleValue(List<PlaceHolder> holders, Object values) throws DatabaseException {
        // Elements are assigned one per holder, and extra elements are ignored. Fewer elements
        // than holders makes Iterator.next or the array access throw, and that exception is not
        // wrapped. Primitive arrays such as int[] are not Object[] and end in the error below.
        if (values instanceof Iterable<?>) {
            Iterator<Object> itor = ((Iterable<Object>)values).iterator();
            for (int i=0;i<holders.size();i++) {
            	Object obj = itor.next();
                holders.get(i).setValue(obj);
            }
        } else if (values instanceof Object[]) {
            Object[] array = (Object[])values;
            for (int i=0;i<holders.size();i++) {
                holders.get(i).setValue(array[i]);
            }
        } else {
            throw new DatabaseException("Values is not Array or Iterable object.");
        }
	}
}
