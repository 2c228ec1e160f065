/*
 * Shared parts of the ML Kit stand-ins (ShadowTextRecognition, ShadowBarcodeScanning): a generic
 * interface proxy and the pixels of an InputImage.
 */
package co.eldanix.yvos_sdk.stubs;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

final class StandIns {
    interface Answer {
        Object answer(Method method, Object[] args) throws Exception;
    }

    /** A proxy of type answering through answer; a null answer becomes 0/false for primitives. */
    static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> {
            switch (m.getName()) {
                case "equals": return args.length == 1 && self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return type.getSimpleName() + " stand-in";
            }
            Object value = answer.answer(m, args == null ? new Object[0] : args);
            Class<?> r = m.getReturnType();
            return value == null && r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : value;
        }));
    }

    /** ARGB pixels of the image: from its bitmap, else grey from the Y plane of its byte buffer (NV21/YV12). */
    static int[] pixels(InputImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            return px;
        }
        ByteBuffer buffer = image.getByteBuffer().duplicate();
        buffer.rewind();
        for (int i = 0; i < px.length; i++) {
            int y = buffer.get() & 0xff;
            px[i] = 0xff000000 | y << 16 | y << 8 | y;
        }
        return px;
    }
}
