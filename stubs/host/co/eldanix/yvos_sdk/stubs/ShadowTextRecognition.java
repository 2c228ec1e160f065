/*
 * Stands in for ML Kit's on-device text recognition (TextRecognition.getClient) under Robolectric:
 * the recognizer writes the image to a PNG and reads it with tesseract.
 */
package co.eldanix.yvos_sdk.stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

@Implements(TextRecognition.class)
public class ShadowTextRecognition {
    @Implementation
    protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return StandIns.proxy(TextRecognizer.class, (m, args) ->
                m.getName().equals("process") && args.length == 1 && args[0] instanceof InputImage
                        ? process((InputImage) args[0]) : null);
    }

    private static Task<Text> process(InputImage image) {
        try {
            BufferedImage png = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            png.setRGB(0, 0, image.getWidth(), image.getHeight(), StandIns.pixels(image), 0, image.getWidth());
            File file = File.createTempFile("text-recognition", ".png");
            try {
                ImageIO.write(png, "png", file);
                // The Text holds just the whole string with no blocks, lines or elements, unlike
                // ML Kit, which also gives each block with its position; the options are ignored
                // here.
                return Tasks.forResult(new Text(ServiceStub.tesseract(file).trim(), List.of()));
            } finally {
                file.delete();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
