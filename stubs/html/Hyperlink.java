package html;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stand-in for the host class html.Hyperlink: the help keyword index (keyword=file lines) and the folder of the help files. */
public class Hyperlink {

    /** Help file by keyword. */
    private final Properties files = new Properties();

    /** Folder of the help files. */
    private String directory = "";

    /** Loads the index from a keyword=file text file. */
    public Hyperlink(String indexFile) throws IOException {
        try (InputStream in = new FileInputStream(indexFile)) {
            files.load(in);
        }
    }

    /** Sets the folder of the help files. */
    public void setDirectory(String directory) {
        this.directory = directory == null ? "" : directory;
    }

    /** Returns the path of the help file of a keyword, or null when the keyword is unknown. */
    public String getFilename(String keyword) {
        String file = keyword == null ? null : files.getProperty(keyword);
        return file == null ? null : directory + file;
    }
}
