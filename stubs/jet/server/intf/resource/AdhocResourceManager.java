package jet.server.intf.resource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jet.server.api.http.HttpRptServer;
import jet.server.intf.jrs.ExResourceManager;

/** Stand-in for the host class jet.server.intf.resource.AdhocResourceManager: copies resources of the server's tree into a folder. */
public class AdhocResourceManager {

    private final ExResourceManager resources;

    /** Creates a manager over the given resource tree. */
    public AdhocResourceManager(ExResourceManager resources) {
        this.resources = resources;
    }

    /**
     * Copies the resource at a node path of the tree (or an absolute file path) into the target
     * folder, keeping its file name and replacing a file of that name.
     */
    public void copyTo(String user, String version, String resourcePath, String targetFolder) throws IOException {
        File source = new File(resourcePath);
        if (!source.isAbsolute()) {
            source = new File(resources.getRealPathOfNode(user, resourcePath));
        }
        File target = new File(targetFolder, source.getName());
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
