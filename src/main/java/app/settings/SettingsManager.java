/*
 * Keeps one cached ReadSettings for the whole app. The first get loads it from read_settings in
 * the app's files directory, and save replaces the cache and rewrites the file. Every caller
 * shares the same instance, so changes made to it are seen app-wide but are stored only after
 * saveReadSettings.
 */
package app.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jalvarel.caipu1.SApplicationController;

// 阅读设置：全应用共用一份，保存到应用的文件中，下次启动时读回
public class SettingsManager {

    private static ReadSettings settings;

    private static File file() {
        return new File(SApplicationController.getInstance().getFilesDir(), "read_settings");
    }

    public static ReadSettings getReadSettings() {
        if (settings == null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                settings = (ReadSettings) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                settings = new ReadSettings();
            }
        }
        return settings;
    }

    public static void saveReadSettings(ReadSettings readSettings) {
        // The cache is updated before the write, so this process keeps the new settings even if
        // the write fails.
        settings = readSettings;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(readSettings);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
