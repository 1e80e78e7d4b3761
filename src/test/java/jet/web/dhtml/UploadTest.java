package jet.web.dhtml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.junit.Test;

import jet.web.dhtml.taglib.WebFixture;

/** A multipart file posted to the example's upload page is saved by Upload under the set folder. */
public class UploadTest extends WebFixture {

    /** The file's bytes are saved as the given name in the folder of the "upload.folder" setting; a name in a missing folder fails. */
    @Test
    public void postedFileIsSaved() throws Exception {
        // Multipart lines end in CRLF with boundary XyZ. The file content uses bare \n and must be
        // saved byte for byte.
        String body = "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.csv\"\r\n"
                + "Content-Type: text/csv\r\n\r\nREGION,AMOUNT\nEast,120\n\r\n--XyZ--\r\n";
        String reply = send("/upload.jsp?name=sales.csv", "multipart/form-data; boundary=XyZ", body.getBytes("UTF-8"));
        assertEquals("200\nsaved", reply.trim());
        Context context = (Context) tomcat.getHost().findChild("");
        File saved = new File(context.getServletContext().getInitParameter("upload.folder"), "sales.csv");
        assertEquals("REGION,AMOUNT\nEast,120\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // The folder "none" does not exist, so the save fails, yet the reply is still status 200
        // with the body "failed".
        assertEquals("200\nfailed", send("/upload.jsp?name=none/sales.csv", "multipart/form-data; boundary=XyZ", body.getBytes("UTF-8")).trim());
    }
}
