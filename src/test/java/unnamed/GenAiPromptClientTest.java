/*
 * Sends generate and state calls to the prompt handler through a Driver, takes the newest entry in
 * driver.replies as each answer, and reads the client's last request to see what was sent. Native
 * graphics mode gives Bitmap real pixels, so a photo can be written as PNG and decoded again. The
 * tests cover text defaults and overrides, an image prompt, and failed states.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.belnoren.relist_app.Driver;
import com.google.mlkit.genai.common.GenAiException;
import com.google.mlkit.genai.prompt.GenerateContentRequest;
import com.google.mlkit.genai.prompt.Generation;
import com.google.mlkit.genai.prompt.ImagePart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

/** The on-device prompt through MainActivity's relist_engine/genai channel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenAiPromptClientTest {
    private Driver driver;

    @Before
    public void launch() throws Exception {
        driver = new Driver();
        // A new driver is started before every test, so the idle state checked at the start of the
        // failures test comes from a fresh start.
        driver.start();
    }

    private Map<?, ?> prompt(String json) throws Exception {
        driver.exec("call relist_engine/genai generate " + json);
        // The reply is read only after idle, giving the generate call's pending work time to post
        // its answer.
        driver.idle();
        return (Map<?, ?>) driver.replies.get(driver.replies.size() - 1);
    }

    private static GenerateContentRequest lastRequest() {
        return Generation.INSTANCE.getClient().getLastRequest();
    }

    @Test
    public void textPromptAnswersTheReplyWithDefaultsOrGivenSettings() throws Exception {
        Map<?, ?> answer = prompt("{\"prompt\": \"Describe  this jacket\"}");
        // The expected text has the doubled space in the prompt reduced to one.
        assertEquals("Describe this jacket", answer.get("text"));
        assertTrue(answer.get("ms") instanceof Integer);
        // With no temperature or maxTokens in the JSON, the request carries 0.2 and 256.
        assertEquals(0.2f, lastRequest().getTemperature(), 0f);
        assertEquals(256, (int) lastRequest().getMaxOutputTokens());

        prompt("{\"prompt\": \"Price it\", \"temperature\": 0.7, \"maxTokens\": 64}");
        assertEquals(0.7f, lastRequest().getTemperature(), 1e-6f);
        assertEquals(64, (int) lastRequest().getMaxOutputTokens());
    }

    @Test
    public void imagePromptSendsTheSubsampledPhotoWithTheText() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2048 by 1024 image is subsampled by half on each side, so the request's image is
            // 1024 wide and the reply reports 1024x512.
            Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<?, ?> answer = prompt("{\"prompt\": \"What is it?\", \"image\": \"" + photo + "\"}");
        assertEquals("What is it? [image 1024x512]", answer.get("text"));
        // Two parts go out, with the image part at index 0.
        assertEquals(2, lastRequest().getParts().size());
        assertEquals(1024, ((ImagePart) lastRequest().getParts().get(0)).getBitmap().getWidth());
    }

    @Test
    public void failuresAnswerTheFailedStateWhichTheStateCallKeeps() throws Exception {
        assertEquals(Map.of("state", "idle"), driverState());
        File notImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.writeString(notImage.toPath(), "text");
        // A text file cannot be decoded as a photo, so the answer is the failed-state map with
        // code -1 instead of an exception.
        Map<?, ?> failed = prompt("{\"prompt\": \"x\", \"image\": \"" + notImage + "\"}");
        assertEquals(Map.of("state", "failed", "error", "Could not read that photo", "code", -1), failed);

        // A temperature of 2.0 is refused with GenAiException.INVALID_INPUT, and the state call
        // then returns an equal map.
        Map<?, ?> refused = prompt("{\"prompt\": \"x\", \"temperature\": 2.0}");
        assertEquals("failed", refused.get("state"));
        assertEquals(GenAiException.INVALID_INPUT, refused.get("code"));
        assertEquals(refused, driverState());
    }

    private Map<?, ?> driverState() throws Exception {
        // Unlike prompt, this reads the reply without calling idle.
        driver.exec("call relist_engine/genai state null");
        return (Map<?, ?>) driver.replies.get(driver.replies.size() - 1);
    }
}
