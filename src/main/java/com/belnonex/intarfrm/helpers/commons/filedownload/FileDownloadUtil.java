/*
 * Static helpers for downloads: random alphanumeric strings, file name extensions, and file name
 * validation. Validation goes through the nested FilenameChecker, which runs four checks in order
 * and throws InvalidFileNameException at the first failure.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

import com.belnonex.intarfrm.helpers.commons.filedownload.InvalidFileNameException.ErrorType;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

/**
 * ダウンロード機能のUtility.
 *
 */
public final class FileDownloadUtil {

    /**
     * SecureRandom makes the generated strings hard to predict.
     */
    private static final Random RANDOM = new SecureRandom();

    private FileDownloadUtil() {
    }

    /**
     * 英数字ランダム文字列生成.
     * @param count 文字数
     * @return 指定された文字数分の英数字
     */
    public static String generateRandom(int count) {
        int tempCounter = count;
        final int end = 'z' + 1;
        final int start = '0';
        final StringBuffer buffer = new StringBuffer();
        final int gap = end - start;

        // Draws from the code range '0' to 'z' (75 values) and keeps only the 62 letters and
        // digits 0-9, A-Z and a-z. A rejected draw such as ':' or '[' raises the counter back, so
        // that draw is retried. The result has exactly count characters, or is empty for zero.
        while (tempCounter-- != 0) {
            final int codePoint = RANDOM.nextInt(gap) + start;
            char ch = (char) codePoint;
            if (Character.isLetterOrDigit(ch)) {
                buffer.append(ch);
            } else {
                tempCounter++;
            }
        }
        return buffer.toString();
    }

    /**
     * ファイル名の拡張子を取得する.
     * @param fileName ファイル名
     * @return ファイル名の拡張子
     */
    public static String getFileExtension(String fileName) {
        // "archive.tar.gz" gives "gz", "README" gives "", and "name." gives "" because nothing
        // follows the trailing dot. Case is kept as written, and the configuration lookup
        // lower-cases it.
        int delimiter = fileName.lastIndexOf('.');
        if (delimiter == -1) {
            return "";
        }
        return fileName.substring(delimiter + 1);
    }

    /**
     * ファイル名が適正化を判断する.
     * @param downloadFileName ファイル名
     * @throws InvalidFileNameException 不正なファイル名
     */
    public static void checkFileName(String downloadFileName) throws InvalidFileNameException {
        FilenameChecker.checkFileName(downloadFileName);
    }

    /**
     * ファイル名に対するチェッククラス.
     *
     */
    private static class FilenameChecker {

        /**
         * File.pathSeparator is ";" on Windows and ":" elsewhere. This entry therefore adds ";"
         * only on Windows, since ":" is already listed.
         */
        private static final String[] FORBIDDANCE_CHARS = { "\\", "/", ":", "*", "?", "\"", ">", "<", "|",
            File.pathSeparator };

        /**
         * Characters rejected only at the start of the name.
         */
        private static final String[] PREFORBIDDANCE_CHARS = { ".", " " };

        /**
         * Reserved Windows device names, compared case-insensitively against the name without its
         * last extension.
         */
        private static final String[] FORBIDDANCE_STRINGS = { "CON", "AUX", "COM1", "COM2", "COM3", "COM4", "COM5",
            "COM6", "COM7", "COM8", "COM9", "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9",
            "PRN", "NUL" };

        /**
         * 最大文字数.
         */
        public static final int MAX_FILENAME = 255;

        /**
         * ファイル名をチェックする.
         * @param downloadFileName ファイル名
         * @throws InvalidFileNameException エラーをマーク
         */
        private static void checkFileName(String downloadFileName) throws InvalidFileNameException {

            // A null or empty name passes without any check.
            if ((downloadFileName == null) || ("".equals(downloadFileName))) {
                return;
            }
            // The checks run in this order and stop at the first failure, so a 300-character name
            // containing "/" reports TooLong.
            step1FileNameLength(downloadFileName);

            step2InvalidCharContain(downloadFileName);

            step3InvalidPrefixContain(downloadFileName);

            step4InvalidStringContains(downloadFileName);
        }

        /**
         * 1.文字数チェック.
         * @param downloadFileName ファイル名
         * @throws InvalidFileNameException エラーをマーク
         */
        private static void step1FileNameLength(String downloadFileName) throws InvalidFileNameException {
            // Counts UTF-16 chars, so a name of exactly 255 passes and one of 256 fails.
            if (MAX_FILENAME < downloadFileName.length()) {
                throw new InvalidFileNameException(ErrorType.TooLong);
            }
        }

        /**
         * 2.無効な文字が含まれているか.
         * @param downloadFileName ファイル名
         * @throws InvalidFileNameException エラーをマーク
         */
        private static void step2InvalidCharContain(String downloadFileName) throws InvalidFileNameException {
            for (int i = 0; i < FORBIDDANCE_CHARS.length; i++) {
                String forbiddanceChar = FORBIDDANCE_CHARS[i];
                if (downloadFileName.indexOf(forbiddanceChar) != -1) {
                    throw new InvalidFileNameException(ErrorType.InvalidCharContain);
                }
            }
        }

        /**
         * 3.無効な先頭文字が含まれているか.
         * @param downloadFileName ファイル名
         * @throws InvalidFileNameException エラーをマーク
         */
        private static void step3InvalidPrefixContain(String downloadFileName) throws InvalidFileNameException {
            for (int i = 0; i < PREFORBIDDANCE_CHARS.length; i++) {
                String preForbiddanceChar = PREFORBIDDANCE_CHARS[i];
                // Equivalent to startsWith: ".hidden" and " name" fail, while "a.b" passes.
                if (downloadFileName.indexOf(preForbiddanceChar) == 0) {
                    throw new InvalidFileNameException(ErrorType.InvalidPrefix);
                }
            }
        }

        /**
         * 4.　無効な文字列が含まれているか.
         * @param downloadFileName ファイル名
         * @throws InvalidFileNameException エラーをマーク
         */
        private static void step4InvalidStringContains(String downloadFileName) throws InvalidFileNameException {
            for (int i = 0; i < FORBIDDANCE_STRINGS.length; i++) {
                String forbiddanceString = FORBIDDANCE_STRINGS[i];
                String checkString = downloadFileName;
                // Only the last extension is stripped. "con.txt" and "Nul" are rejected, but
                // "con.tar.gz" is checked as "con.tar" and accepted.
                int point = downloadFileName.lastIndexOf(".");
                if (point != -1) {
                    checkString = downloadFileName.substring(0, point);
                }

                if (forbiddanceString.toUpperCase().equals(checkString.toUpperCase())) {
                    throw new InvalidFileNameException(ErrorType.InvalidName);
                }
            }
        }
    }
}
