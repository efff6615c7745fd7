/*
 * Builds a plain-text debug report of time, app, device and OS details into DebugInfo.txt in
 * app-private storage, and copies that file to a voltageDrop folder on external storage.
 * createDebugTextFile must run before getDebugTextFile, since the copy reads the private file and
 * returns null when it is missing or any step throws. getExternalFile and getInternalFile only
 * build paths and touch no files.
 */
package com.melnodor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DocumentWriter {

    public static File getDebugTextFile(Context c) {
        return copyFileToExternal("DebugInfo.txt", c);
    }

    public static File getExternalFile(String filename) {
        return new File(Environment.getExternalStorageDirectory() + "/voltageDrop/" + filename);
    }

    private static File copyFileToExternal(String filename, Context c) {

        String path = Environment.getExternalStorageDirectory() + "/voltageDrop/";

        try {
            File dir = new File(path);
            // Creates the folder and any missing parents; an existing folder is left as is.
            dir.mkdirs();
            FileInputStream in = c.openFileInput(filename);
            FileOutputStream out = new FileOutputStream(path + filename);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written, so a
            // last partial chunk of, say, 300 bytes is copied as 300.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            File f = new File(path + filename);
            // Returns the copy only once it is seen on disk; otherwise falls through to null.
            if (f.exists()) return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getInternalFile(String filename, Context c) {
        return new File(c.getFilesDir(), filename);
    }

    public static void createDebugTextFile(Context context) {
        try {
            // MODE_PRIVATE replaces any earlier report rather than appending.
            FileOutputStream os1 = context.openFileOutput("DebugInfo.txt", Context.MODE_PRIVATE);
            // getBytes uses the platform default charset.
            os1.write(getDebugInfo().getBytes());
            os1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z", Locale.US);
        return dateFormat.format(date);
    }


    private static String getAndroidVersionName() {
        int sdk = -1;
        StringBuilder sb = new StringBuilder();
        sb.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // VERSION_CODES fields are static, so the object passed is ignored and each value
                // is the constant itself.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Each constant equal to the running SDK level is appended: on SDK 30 this adds " : R
            // : sdk=30".
            if (fieldValue == Build.VERSION.SDK_INT) {
                sdk = fieldValue;
                sb.append(" : ").append(fieldName).append(" : ");
                sb.append("sdk=").append(sdk);
            }
        }
        return sb.toString();
    }

    private static String getDebugInfo() {
        // Lines end in CRLF except the last, the OS line.
        return "Debug Info\r\n" +
                "Time: " + getDate() + "\r\n" +
                "Application: com.selnotix\r\n" +
                "Version: 6.2.17\r\n" +
                "Build: 31\r\n" +
                "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\r\n" +
                "OS: " + getAndroidVersionName();
    }

}
