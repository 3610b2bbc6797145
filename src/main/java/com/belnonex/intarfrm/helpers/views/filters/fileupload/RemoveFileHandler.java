/*
 * Session attribute that collects uploaded files and deletes them when it is removed from the
 * session, which the servlet container also does when the session is invalidated. Files are added
 * with addFile while it is bound. On unbinding each file that still exists is deleted, then its
 * parent directory if that directory is named "s" followed by the session id. Failures are logged
 * and the loop moves on to the next file.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * マルチパートデータからアップロードされたファイルを、セッションから外されたときに削除するためのイベントリスナー。
 */
public class RemoveFileHandler implements HttpSessionBindingListener, Serializable {
    /*
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /*
     * リムーブハンドラのキー
     */
    public static final String KEY = "__QQ_" + RemoveFileHandler.class.getName() + ".KEY";
    /*
     * 削除するファイルのリスト
     */
    private LinkedList<File> files = new LinkedList<File>();
    /*
     * コンストラクタ
     */
    public RemoveFileHandler() {
        // NOP
    }
    /**
     * 削除ファイル追加メソッド
     * @param f 削除ファイル
     */
    public void addFile(final File f) {
        // A null file is dropped rather than stored.
        if (f != null) {
            this.files.add(f);
        }
    }
    /**
     * 
     * @see javax.servlet.http.HttpSessionBindingListener#valueBound(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void valueBound(final HttpSessionBindingEvent e) {
        // NOP
    }
    /**
     * 
     * @see javax.servlet.http.HttpSessionBindingListener#valueUnbound(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void valueUnbound(final HttpSessionBindingEvent e) {
        Iterator<File> it = this.files.iterator();
        while (it.hasNext()) {
            File f = it.next();
            try {
                if (f.exists()) {
                    f.delete();
                    // File.delete removes a directory only when it is empty, so a session
                    // directory holding several files stays until its last file has been deleted.
                    File pf = f.getParentFile();
                    String expectParentName = null;
                    try {
                        expectParentName = "s" + e.getSession().getId();
                    } catch (RuntimeException re) {
                        FrameworkLog.Instance.warn("Exception is handled in file deleting. File Path: "
                                + f.getAbsolutePath());
                        FrameworkLog.Instance.warn("Exception : " + re.toString());
                    }
                    // If reading the session id failed, expectParentName stays null, equals
                    // returns false and the directory is left in place.
                    if (pf != null && pf.getName().equals(expectParentName)) {
                        pf.delete();
                    }
                }
            } catch (Exception ex) { // 例外が起きても動作を止めない
                FrameworkLog.Instance.warn("Exception is handled in file deleting. File Path: "
                        + f.getAbsolutePath());
                FrameworkLog.Instance.warn("Exception : " + ex.toString());
            }
        }
    }
}
