/*
 * Exercises the commons utilities on real bytes, files, XML and the network: compression round
 * trips, GUID forms, directory listings, DOM conversion, class loading, debug logging and address
 * lookup. Each test builds its own input. The file test works under the temp directory with a
 * nanoTime suffix, so repeated runs do not collide.
 */
package gov.zenleza.cdx.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.infrastructure.document.DocumentType;
import gov.zenleza.cdx.infrastructure.document.DocumentVO;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Element;

public class UtilitiesTest {

    /**
     * Fails after 10 seconds, so a decompress call that never returns on broken input shows up as
     * a failure rather than a hang.
     */
    @Test(timeout = 10000)
    public void compressionRoundTripsAndZipPassesThrough() throws Exception {
        // Repeated words make the deflated form differ from the input, which the next check
        // requires.
        byte[] data = "<a>repeat repeat repeat repeat</a>".getBytes("UTF-8");
        byte[] packed = CompressionManager.compressContents(data);
        assertFalse(java.util.Arrays.equals(data, packed));
        assertArrayEquals(data, CompressionManager.decompresContents(packed));

        DocumentVO doc = new DocumentVO();
        doc.setDocumentType(DocumentType.XML);
        doc.setData(data);
        // compressDocContents changes the given document in place and returns that same object.
        assertSame(doc, CompressionManager.compressDocContents(doc));
        assertEquals(1, doc.getIsCompressed());
        // Compressing a document already flagged 1 returns the same packed bytes, so a second call
        // does not compress twice.
        assertArrayEquals(packed, CompressionManager.compressDocContents(doc).getData());
        CompressionManager.decompresDocContents(doc);
        assertEquals(0, doc.getIsCompressed());
        assertArrayEquals(data, doc.getData());
        // Empty input survives a round trip as zero bytes.
        assertEquals(0, CompressionManager.decompresContents(CompressionManager.compressContents(new byte[0])).length);
        // Both an empty array and the first half of a valid stream must be rejected with
        // CDXException, by the document method and by the raw method alike.
        for (byte[] broken : new byte[][] { new byte[0], java.util.Arrays.copyOf(packed, packed.length / 2) }) {
            doc.setData(broken);
            try {
                CompressionManager.decompresDocContents(doc);
                fail();
            } catch (CDXException expected) {
            }
            try {
                CompressionManager.decompresContents(broken);
                fail();
            } catch (CDXException expected) {
            }
        }

        // ZIP content is left untouched in both directions.
        DocumentVO zip = new DocumentVO();
        zip.setDocumentType(DocumentType.ZIP);
        zip.setData(data);
        assertArrayEquals(data, CompressionManager.compressDocContents(zip).getData());
        assertArrayEquals(data, CompressionManager.decompresDocContents(zip).getData());
    }

    @Test
    public void guidForms() {
        String uuid = GUID.getUUID();
        // Random UUID form: lowercase hex with a 4 leading the third group.
        assertTrue(uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertTrue(GUID.getNumberEncoderGUID().matches("[0-9-]+"));
        String b64 = GUID.getBASE64EncoderGUID();
        String plain = GUID.getBASE64DecodedGUID(b64);
        // Only the shape of the decoded text is checked, not its value.
        assertTrue(plain, plain.matches(".*/\\d+/0\\.\\d+.*"));
        // Text that is not base64 decodes to an empty string instead of throwing.
        assertEquals("", GUID.getBASE64DecodedGUID("not*base64"));
        // The system property switches getGUID to the numeric form. It is cleared afterward so
        // that later calls are unaffected.
        System.setProperty(GUID.SYSTEM_GUID_TYPE_KEY, GUID.SYSTEM_GUID_TYPE_NUMBER);
        assertTrue(GUID.getGUID().matches("[0-9-]+"));
        System.clearProperty(GUID.SYSTEM_GUID_TYPE_KEY);
    }

    @Test
    public void filesListAndXmlAndLoader() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "cdxFiles" + System.nanoTime());
        FileManager.createDirectory(dir.getPath());
        FileManager.createFile(dir, "B.txt");
        FileManager.createDirectory(new File(dir, "sub").getPath());
        // The listing keeps files and subdirectories apart and records the parent of the listed
        // directory.
        CDXFilesList list = FileManager.getFilesListFromDirectory(dir.getPath());
        assertEquals("B.txt", list.searchFile("B.txt").getName());
        // File search is case-sensitive.
        assertNull(list.searchFile("b.txt"));
        assertEquals("sub", list.searchDirectory("sub").getName());
        assertEquals(dir.getParent(), list.getParentPath());
        assertTrue(FileManager.isFileExists(new File(dir, "B.txt").getPath()));
        try {
            // Listing a directory that does not exist throws CDXException.
            FileManager.getFilesListFromDirectory(new File(dir, "missing").getPath());
            fail();
        } catch (CDXException expected) {
        }

        Element root = XMLBytesConverter.ToDOM("<r><c>1</c></r>".getBytes("UTF-8"));
        assertEquals("1", root.getElementsByTagName("c").item(0).getTextContent());
        String back = new String(XMLBytesConverter.ToByteArray(root), "UTF-8");
        assertTrue(back, back.contains("<c>1</c>"));

        // Loads a class by its fully qualified name and returns a new instance of it.
        assertTrue(DynamicLoader.loadAndInstantiateClass("java.util.ArrayList") instanceof ArrayList);
        String message = "utilities test " + System.nanoTime();
        DebugManager.logMessage(message);
        // DebugManager is expected to append to cdx.log in the working directory. The nanoTime
        // message makes the match unique to this run.
        assertTrue(new String(Files.readAllBytes(Paths.get("cdx.log")), "UTF-8").contains(message));
    }

    @Test
    public void systemAddresses() throws Exception {
        // The private IP is the local host address. Public and by-name lookups are expected to
        // give loopback here, and a numeric name comes back unchanged.
        assertEquals(InetAddress.getLocalHost().getHostAddress(), CDXSystemManager.getCurrentServerPrivateIP());
        assertEquals("127.0.0.1", CDXSystemManager.getPublicServerIP());
        assertEquals("127.0.0.1", CDXSystemManager.getServerIPByName("127.0.0.1"));
        assertEquals("127.0.0.1", CDXSystemManager.getServerIPsByName("127.0.0.1"));
    }
}
