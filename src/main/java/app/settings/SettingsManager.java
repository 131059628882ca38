package app.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jalvarel.caipu1.SApplicationController;

// 阅读设置保存在应用的文件中，每次读取都得到最新保存的设置
public class SettingsManager {

    private static File file() {
        return new File(SApplicationController.getInstance().getFilesDir(), "read_settings");
    }

    public static ReadSettings getReadSettings() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
            return (ReadSettings) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new ReadSettings();
        }
    }

    public static void saveReadSettings(ReadSettings settings) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(settings);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
