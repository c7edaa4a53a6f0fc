// Stand-in for Minecraft's JsonHelper (class_3518).
package net.minecraft;

import com.google.gson.Gson;
import java.io.Reader;

public class class_3518 {
    public static <T> T method_15276(Gson gson, Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }
}
