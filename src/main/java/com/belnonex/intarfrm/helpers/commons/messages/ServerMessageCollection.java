/*
 * Keeps an ordered list of server messages and exposes it through the Collection interface by
 * delegating to one ArrayList. Each message carries a list of MessageFormItem targets that point
 * at form items by ID and row. The removal methods share one pattern: for each message they keep
 * the targets that do not match the given item, row, group or list, and write the survivors back
 * into the message's own target list. A message is dropped once all its targets are gone, while a
 * message that had no targets stays. sort orders the targets inside each message and then orders
 * the messages by their first target, using the two inner comparators.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ServerMessageCollection implements Collection<ServerMessageBase>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Backing store for the Collection methods below. Its order is insertion order until sort
     * rebuilds it, and the removal methods refill it through clear and addAll.
     */
    private ArrayList<ServerMessageBase> list;

    public ServerMessageCollection()
    {
        this.list = new ArrayList<ServerMessageBase>();
    }

    /**
     * 実行コンポーネントに対してメッセージがあったことを通知する
     */
    private boolean updateMessage = true;

    /**
     * The flag starts as true, and the removal and sort methods leave it as it is.
     */
    public void setUpdateMessage(boolean updMessage)
    {
        this.updateMessage = updMessage;
    }

    public boolean getUpdateMessage()
    {
        return this.updateMessage;
    }

    /**
     * 指定アイテムに紐づくメッセージ対象を削除する
     *
     * @param item
     */
    public void removeMessages(FormItemInfo item)
    {
        if (item == null)
        {
            return;
        }

        // Survivors are gathered in a fresh collection and swapped in at the end, so the loop
        // never alters this.list while iterating it. tempTarget is reused for each message and
        // cleared at the start of each pass.
        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        for (ServerMessageBase mes : this.list)
        {
            tempTarget.clear();
            if (mes.getMessageFormItems().size() > 0)
            {
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // IDs are compared case-insensitively through toUpperCase, so a target with ID
                    // "name" is removed when the item's ID is "NAME". The row index plays no part,
                    // so the item's targets on every row go.
                    if (!target.getFormItemId().toUpperCase().equals(item.getId().toUpperCase()))
                    {
                        tempTarget.add(target);
                    }
                }

                // Example: removing item A from a message that targets A and B leaves it with B. A
                // message targeting only A is dropped; its own target list is left untouched and
                // the message simply does not reach temp.
                if (tempTarget.size() != 0)
                {
                    // The message object itself is modified, so any other holder of the same
                    // message sees the reduced target list.
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                // Messages without targets are tied to no item and survive this method.
                temp.add(mes);
            }
        }

        // Going through clear and addAll keeps this.list as the same object and keeps the
        // surviving messages in their original relative order.
        this.clear();
        this.addAll(temp);
    }

    /**
     * 指定行の指定アイテムに紐づくメッセージ対象を削除する
     *
     * @param item
     * @param row
     */
    public void removeMessages(FormItemInfo item, ListRowData row)
    {
        if (item == null || row == null)
        {
            return;
        }
        // Nothing is removed for a negative row index or a row the owner reports as not displayed,
        // because the loop below matches targets against the row's display index.
        if (row.rowIndex() < 0 || row.getOwner().isDisplayRow(row.rowIndex()) == false)
        {
            return;
        }

        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        int rowIndex;
        {
            int absoluteIndex = row.rowIndex();

            if (absoluteIndex < 0 || absoluteIndex >= row.getOwner().totalRowCount())
            {
                // Out-of-range row: the collection ends up empty
                this.clear();
                this.addAll(temp);
                return;
            }

            // The absolute index is turned into the owner's display index, and target row indexes
            // are compared with this value below.
            rowIndex = row.getOwner().getDisplayRowIndex(absoluteIndex);
        }

        for (ServerMessageBase mes : this.list)
        {
            tempTarget.clear();
            if (mes.getMessageFormItems().size() > 0)
            {
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // A target is removed only when all three hold: its ID equals the item's ID
                    // ignoring case, the owning list knows that ID, and its row index equals the
                    // display row. Example: removing list item A at display row 2 drops A@2 but
                    // keeps A@1, B@2 and A@-1.
                    if (!target.getFormItemId().toUpperCase().equals(item.getId().toUpperCase())
                            || row.getOwner().getInfo().getItem(target.getFormItemId()) == null
                            || target.getRowIndex() != rowIndex)
                    {
                        tempTarget.add(target);
                    }
                }

                if (tempTarget.size() != 0)
                {
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                temp.add(mes);
            }
        }

        this.clear();
        this.addAll(temp);
    }

    /**
     * 指定行に紐づくメッセージ対象を削除する
     *
     * @param row
     */
    public void removeMessages(ListRowData row)
    {
        if (row == null)
        {
            return;
        }
        if (row.rowIndex() < 0 || row.getOwner().isDisplayRow(row.rowIndex()) == false)
        {
            return;
        }

        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        int rowIndex;
        {
            int absoluteIndex = row.rowIndex();

            if (absoluteIndex < 0 || absoluteIndex >= row.getOwner().totalRowCount())
            {
                // Out-of-range row: the collection ends up empty
                this.clear();
                this.addAll(temp);
                return;
            }

            // Same conversion to a display index as in the item-and-row variant.
            rowIndex = row.getOwner().getDisplayRowIndex(absoluteIndex);
        }

        for (ServerMessageBase mes : this.list)
        {
            tempTarget.clear();
            if (mes.getMessageFormItems().size() > 0)
            {
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // Unlike the item-and-row variant, every target that belongs to the row's list
                    // and sits on that display row is removed, whatever its item. Example: for
                    // display row 3, list targets A@3 and B@3 go, while A@4 and an item H@3 the
                    // list does not know stay.
                    if (row.getOwner().getInfo().getItem(target.getFormItemId()) == null
                            || target.getRowIndex() != rowIndex)
                    {
                        tempTarget.add(target);
                    }
                }

                if (tempTarget.size() != 0)
                {
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                temp.add(mes);
            }
        }

        this.clear();
        this.addAll(temp);
    }

    /**
     * 行番号が負のアイテム（カード項目）に紐づくメッセージ対象を削除する
     */
    public void removeCardItemMessages()
    {
        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        for (ServerMessageBase mes : this.list)
        {
            if (mes.getMessageFormItems().size() > 0)
            {
                tempTarget.clear();
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // Targets with a negative row index are dropped, whatever their item, and rows
                    // 0 and above are kept. Example: a message targeting X@-1 and Y@0 keeps Y@0,
                    // while one targeting only X@-1 leaves the collection.
                    if (target.getRowIndex() >= 0)
                    {
                        tempTarget.add(target);
                    }
                }

                if (tempTarget.size() != 0)
                {
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                temp.add(mes);
            }
        }

        this.list.clear();
        this.addAll(temp);
    }

    /**
     * グループに属すアイテムに紐づくメッセージを全て削除する
     *
     * @param groupInfo
     */
    public void removeMessages(FormGroupInfo groupInfo)
    {
        if (groupInfo == null)
        {
            return;
        }

        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        for (ServerMessageBase mes : this.list)
        {
            tempTarget.clear();
            if (mes.getMessageFormItems().size() > 0)
            {
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // Membership is decided by groupInfo.getItem returning non-null for the
                    // target's ID. The row index is ignored, so targets on every row of the
                    // group's items go.
                    if (groupInfo.getItem(target.getFormItemId()) == null)
                    {
                        tempTarget.add(target);
                    }
                }

                if (tempTarget.size() != 0)
                {
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                temp.add(mes);
            }
        }
        this.list.clear();
        this.list.addAll(temp);
    }

    /**
     * 明細に属すアイテムに紐づくメッセージを全て削除する
     *
     * @param listInfo
     */
    public void removeMessages(FormListInfo listInfo)
    {
        if (listInfo == null)
        {
            return;
        }

        ServerMessageCollection temp = new ServerMessageCollection();
        LinkedList<MessageFormItem> tempTarget = new LinkedList<MessageFormItem>();

        for (ServerMessageBase mes : this.list)
        {
            tempTarget.clear();
            if (mes.getMessageFormItems().size() > 0)
            {
                for (MessageFormItem target : mes.getMessageFormItems())
                {
                    // Same rule as the group variant but with the list's item lookup, so all
                    // targets of the list's items are removed on every row.
                    if (listInfo.getItem(target.getFormItemId()) == null)
                    {
                        tempTarget.add(target);
                    }
                }

                if (tempTarget.size() != 0)
                {
                    mes.getMessageFormItems().clear();
                    mes.getMessageFormItems().addAll(tempTarget);
                    temp.add(mes);
                }
            }
            else
            {
                temp.add(mes);
            }
        }
        this.clear();
        this.addAll(temp);
    }

    /*
     * (非 Javadoc)
     * @see java.util.List#get(int)
     */
    public ServerMessageBase get(int index)
    {
        // Gives positional access beyond the Collection interface. An index outside 0..size()-1
        // throws IndexOutOfBoundsException from the ArrayList.
        return this.list.get(index);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#add(java.lang.Object)
     */
    @Override
    public boolean add(ServerMessageBase e)
    {
        // Each single add goes through this argument check; addAll checks only the collection
        // argument, not its elements.
        ArgumentValidator.checkNull(e, "e");
        return this.list.add(e);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#addAll(java.util.Collection)
     */
    @Override
    public boolean addAll(Collection<? extends ServerMessageBase> c)
    {
        ArgumentValidator.checkNull(c, "c");
        return this.list.addAll(c);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#clear()
     */
    @Override
    public void clear()
    {
        this.list.clear();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#contains(java.lang.Object)
     */
    @Override
    public boolean contains(Object o)
    {
        return this.list.contains(o);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#containsAll(java.util.Collection)
     */
    @Override
    public boolean containsAll(Collection<?> c)
    {
        ArgumentValidator.checkNull(c, "c");
        return this.list.containsAll(c);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#isEmpty()
     */
    @Override
    public boolean isEmpty()
    {
        return this.list.isEmpty();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#iterator()
     */
    @Override
    public Iterator<ServerMessageBase> iterator()
    {
        // Returns the backing list's own iterator, so Iterator.remove changes this collection.
        // Adding or removing through other methods during iteration makes the ArrayList iterator
        // fail with ConcurrentModificationException.
        return this.list.iterator();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#remove(java.lang.Object)
     */
    @Override
    public boolean remove(Object o)
    {
        ArgumentValidator.checkNull(o, "o");
        return this.list.remove(o);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#removeAll(java.util.Collection)
     */
    @Override
    public boolean removeAll(Collection<?> c)
    {
        ArgumentValidator.checkNull(c, "c");
        return this.list.removeAll(c);
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#retainAll(java.util.Collection)
     * @deprecated
     */
    @Override
    @Deprecated
    public boolean retainAll(Collection<?> c)
    {
        // retainAll is not supported: any call throws InvalidOperationException, even with an
        // empty argument.
        throw new InvalidOperationException();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#size()
     */
    @Override
    public int size()
    {
        return this.list.size();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#toArray()
     */
    @Override
    public Object[] toArray()
    {
        return this.list.toArray();
    }

    /*
     * (非 Javadoc)
     * @see java.util.Collection#toArray(T[])
     */
    @Override
    public <T> T[] toArray(T[] a)
    {
        return this.list.toArray(a);
    }

    /**
     * 並び替え
     *
     * @param info
     */
    public void sort(FormInfo info)
    {
        if (info == null)
        {
            return;
        }
        if (this.list.size() == 0)
        {
            return;
        }
        // The clone is shallow: this.list is rewritten only after sorting, but the message objects
        // are shared, so the target sort below changes them in place.
        List<ServerMessageBase> tempList = (ArrayList<ServerMessageBase>)this.list.clone();
        // One item comparer serves both steps, so targets and messages follow the same form-based
        // order.
        FrameworkMessageFormItemComparer comparer = new FrameworkMessageFormItemComparer(info);
        for (ServerMessageBase msg : tempList)
        {
            msg.sortMessageFormItems(comparer);
        }

        // A single message still has its targets sorted above; only the ordering of messages is
        // skipped.
        if (this.list.size() < 2)
        {
            return;
        }

        // After the per-message sort, each message's first target is its smallest, so messages end
        // up in order of their earliest target. Collections.sort is stable, so messages with equal
        // first targets, or with no targets, keep their previous relative order.
        Collections.sort(tempList, new FrameworkMessageComparer(comparer));
        this.list.clear();
        for (ServerMessageBase msg : tempList)
        {
            this.list.add(msg);
        }
    }

    /**
     * メンバであるメッセージを並び替えるための比較クラス
     */
    private class FrameworkMessageComparer implements Comparator<ServerMessageBase>
    {
        /**
         * メッセージアイテムのソートを行うComparerを取得または設定します。
         */
        private FrameworkMessageFormItemComparer comparer;

        /**
         * メッセージアイテムのソートを行うComparerを取得します。
         * @return メッセージアイテムのソートを行うComparer
         */
        public FrameworkMessageFormItemComparer getComparer()
        {
            return this.comparer;
        }

        /**
         * メッセージアイテムのソートを行うComparerを設定します。
         * @param value メッセージアイテムのソートを行うComparer
         */
        public void setComparer(FrameworkMessageFormItemComparer value)
        {
            this.comparer = value;
        }

        /**
         * @param itemComparer メッセージアイテムのソートを行うComparer
         */
        public FrameworkMessageComparer(FrameworkMessageFormItemComparer itemComparer)
        {
            this.comparer = itemComparer;
        }

        /**
         * 各メッセージの先頭のメッセージ対象アイテムで2つのメッセージを比較します。
         * @param x メッセージ
         * @param y メッセージ
         * @return x=yの場合0,x&gt;yの場合正の値,x&lt;yの場合負の値
         */
        @Override
        public int compare(ServerMessageBase x, ServerMessageBase y)
        {
            ArgumentValidator.checkNull(x, "x");
            ArgumentValidator.checkNull(y, "y");
            // Messages are ordered by their first target only. A message without targets is
            // treated as having a null first target.
            MessageFormItem xitem = x.getMessageFormItems().isEmpty() ? null : x.getMessageFormItems().get(0);
            MessageFormItem yitem = y.getMessageFormItems().isEmpty() ? null : y.getMessageFormItems().get(0);

            // This is a reference comparison, so two messages with no targets, or with the same
            // target object, compare equal. Otherwise a message without targets sorts after any
            // message that has one.
            if(xitem == yitem)
            {
                return 0;
            }
            if(xitem == null)
            {
                return 1;
            }
            if(yitem == null)
            {
                return -1;
            }

            // Distinct first-target objects are ranked by the form-based item comparer, even when
            // they hold the same ID and row.
            return this.comparer.compare(xitem, yitem);
        }
    }
    
    /**
     * 各メッセージアイテムが持つメッセージ対象アイテムを並べ替えるための比較クラス
     */
    class FrameworkMessageFormItemComparer implements Comparator<MessageFormItem>
    {
        /**
         * 帳票情報を取得または設定します。
         */
        private FormInfo info;
        /**
         * 帳票情報を取得します。
         */
        public FormInfo getFormInfo()
        {
            return this.info;
        }
        /**
         * 帳票情報を設定します。
         */
        public void setFormInfo(FormInfo value)
        {
            this.info = value;
        }
        
        /**
         * @param formInfo 帳票情報
         */
        public FrameworkMessageFormItemComparer(FormInfo formInfo)
        {
            this.info = formInfo;
        }

        /**
         * 同じ帳票アイテムの場合、行番号順で判断します。
         * 違う帳票アイテムの場合、ソート番号順で判断します。
         * @param x
         * @param y
         * @return 
         */
        @Override
        public int compare(MessageFormItem x, MessageFormItem y)
        {
            ArgumentValidator.checkNull(x, "x");
            ArgumentValidator.checkNull(y, "y");
            // Each target's item is looked up by ID in the form, and the lookup result, not the ID
            // string, decides which case applies below.
            FormItemInfo xInfo = this.info.getItem(x.getFormItemId());
            FormItemInfo yInfo = this.info.getItem(y.getFormItemId());

            // Two targets resolving to the same item instance are ordered by row. Items the form
            // does not know sort last.
            if(xInfo == yInfo)
            {
                // Example: targets A@5 and A@2 of the same item give 5 - 2 = 3, so row 2 comes
                // first. Two targets whose items the form does not know tie at 0.
                return xInfo == null ? 0 : x.getRowIndex() - y.getRowIndex();
            }
            if(xInfo == null)
            {
                return 1;
            }
            if(yInfo == null)
            {
                return -1;
            }
            // For list items whose owner borders share a border type, the row decides before the
            // sort number. Example: P (sortNo 5) on row 1 and Q (sortNo 3) on row 2 give 1 - 2 =
            // -1, so P comes first. On the same row the sort numbers decide: 5 - 3 = 2, so Q comes
            // first.
            if (xInfo.isListItem() && 
                xInfo.getOwnerBorder().getBorderType() == yInfo.getOwnerBorder().getBorderType() &&
                x.getRowIndex() != y.getRowIndex())
            {
                return x.getRowIndex() - y.getRowIndex();
            }
            // When x is not a list item or the border types differ, the lower sort number comes
            // first, regardless of row.
            return xInfo.getSortNo() - yInfo.getSortNo();

        }
    }
}
