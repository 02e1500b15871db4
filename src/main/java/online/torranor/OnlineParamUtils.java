package online.torranor;

import app.launch.CipherUtil;
import app.launch.Logger2;
import codec.KeyBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import app.AppContext;

public class OnlineParamUtils {

    // 在线参数加解密密钥
    private static final String secretKey;
    static {
        byte[] fragment1 = {};
        byte[] fragment2 = {};
        secretKey = KeyBuilder.decode(fragment1, fragment2);
    }

    // 编码值：添加前缀后加密
    public static String encodeValue(String value) {
        return AppContext.getEncodeHeader() + CipherUtil.encrypt(value, secretKey);
    }

    // 记录新参数日志
    public static void logNewParams(String logMsg) {
        Logger2.log("COM-NewOnlineParams", logMsg);
    }

    // 解析JSON字符串为Map对象
    public static Map<String, Object> parseJsonToMap(String jsonStr) {
        Map<String, Object> objectMap = new HashMap<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return objectMap;
        }
        
        try {
            // 使用Gson直接将JSON字符串转换为Map<String, Object>
            Gson gson = new Gson();
            objectMap = gson.fromJson(jsonStr, new TypeToken<Map<String, Object>>(){}.getType());
            if (objectMap == null) { // 防止Gson转换结果为null
                objectMap = new HashMap<>();
            }
        } catch (Exception e) {
            logNewParams("JSON\u8f6cObjectMap\u5931\u8d25: " + e.getMessage());
            objectMap = new HashMap<>(); // 转换失败时，返回空Map
        }
        return objectMap;
    }

    // 解密值
    public static String decodeValue(String encryptedValue) {
        return CipherUtil.decrypt(encryptedValue, secretKey, "0000000000000000");
    }

    // 写入文件
    public static void writeFile(Context context, String fileName, String msg) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(msg.getBytes());
        } catch (Exception e) {
            deleteFile(context, fileName);
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 文件是否存在
    public static boolean fileExists(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists();
    }

    // 读取文件
    public static String readFile(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

    // 记录游戏回调日志
    public static void logGameCallback(String logMsg) {
        Logger2.log("COM-NewOnlineParams_gameCallback", logMsg);
    }

    // 删除文件
    public static boolean deleteFile(Context context, String fileName) {
        return context.deleteFile(fileName);
    }
    
    // 检查并解码带有特定前缀的加密字符串
    public static String decodeIfPrefixed(String encryptedStr) {
        String encodeHeader = AppContext.getEncodeHeader();
        if (!TextUtils.isEmpty(encryptedStr) && encryptedStr.startsWith(encodeHeader)) {
            encryptedStr = encryptedStr.substring(encodeHeader.length());
            return CipherUtil.decrypt(encryptedStr,secretKey,"0000000000000000");
        } else {    //不带前缀时原样返回
            return encryptedStr;
        }
    }
}
