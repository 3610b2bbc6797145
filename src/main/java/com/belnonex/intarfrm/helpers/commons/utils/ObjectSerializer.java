/*
 * Converts objects to and from Java serialization form, held either in a file or in a byte array.
 * serialize and deserialize(String) use a file path, while toBytes and deserialize(byte[]) work in
 * memory. deepCopy chains the in-memory pair, so the result is a new object graph rebuilt from
 * bytes. Each method closes its streams through StreamHelper.closeStream in a finally block, so
 * this runs whether reading or writing succeeds or throws.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectSerializer {

    private ObjectSerializer() {
    }

    /**
     * オブジェクトをシリアライズする.
     * @param filePath シリアライズファイルのフルパス
     * @param object シリアライズ対象
     * @throws IOException 入出力例外
     */
    public static void serialize(String filePath, Object object) throws IOException {

        File file = new File(filePath);

        // An existing file is kept here; the FileOutputStream opened below truncates it, so the
        // file ends up holding only this object.
        if (!file.exists()) {
            file.createNewFile();
        }

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filePath)));
            // Every object reachable from the argument must be Serializable, or writeObject throws
            // NotSerializableException.
            oos.writeObject(object);

        } finally {
            StreamHelper.closeStream(oos);
        }
    }

    /**
     * オブジェクトをデシリアライズする.
     * @param filePath シリアライズファイルのフルパス
     * @param <T> 復元する型
     * @return デシリアライズしたオブジェクト
     * @throws IOException 入出力例外
     * @throws ClassNotFoundException クラス無し例外
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserialize(String filePath) throws IOException, ClassNotFoundException {

        File file = new File(filePath);
        // A missing path is reported with its name before any stream is opened.
        if (!file.exists()) {
            throw new FileNotFoundException(String.format("File not found.  filePath=[%1$s]", filePath));
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;

        T retValue = null;

        try {
            fis = new FileInputStream(filePath);
            ois = new ObjectInputStream(fis);

            // The cast is unchecked, so a mismatch with T surfaces as a ClassCastException where
            // the caller assigns the result, not inside this method.
            retValue = (T) ois.readObject();
        } finally {
            StreamHelper.closeStream(fis, ois);
        }
        return retValue;
    }

    /**
     * バイト配列をデシリアライズする.
     * @param bytes シリアライズバイト配列
     * @param <T> 復元する型
     * @return デシリアライズしたオブジェクト
     * @throws IOException 入出力例外
     * @throws ClassNotFoundException クラス無し例外
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        T retObj = null;

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;

        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);

            retObj = (T) ois.readObject();
        } finally {
            StreamHelper.closeStream(bais, ois);
        }

        return retObj;
    }

    /**
     * オブジェクトをバイト配列に変換.
     * @param object シリアライズするオブジェクト
     * @return 変換バイト配列
     * @throws IOException 入出力例外
     */
    public static byte[] toBytes(Object object) throws IOException {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        byte[] ret = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);

            oos.writeObject(object);

            ret = baos.toByteArray();
        } finally {
            StreamHelper.closeStream(baos, oos);
        }
        return ret;
    }

    /**
     * 深いコピー.
     * @param object 対象
     * @param <T> 型
     * @return コピーデータ
     * @throws IOException 入出力例外
     * @throws ClassNotFoundException クラス無し例外
     */
    public static <T> T deepCopy(T object) throws IOException, ClassNotFoundException {
        // The source and the copy share no mutable objects, because every field is rebuilt from
        // the bytes; this holds only if the whole graph can be serialized.
        byte[] bytes = toBytes(object);
        return deserialize(bytes);
    }
}
