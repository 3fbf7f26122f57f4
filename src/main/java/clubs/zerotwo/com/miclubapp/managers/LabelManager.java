package clubs.zerotwo.com.miclubapp.managers;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the club's labels, as the service sent them, in a file of the app.
 */
public class LabelManager {

    public static final String LABELS_FILE = "labels.json";
    private static LabelManager instance;

    public static LabelManager getInstance() {
        if (instance == null) {
            instance = new LabelManager();
        }
        return instance;
    }

    public void saveFile(Context context, String labels) throws IOException {
        try (FileOutputStream out = context.openFileOutput(LABELS_FILE, Context.MODE_PRIVATE)) {
            out.write(labels.getBytes(StandardCharsets.UTF_8));
        }
    }
}
