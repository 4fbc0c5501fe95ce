/*
 * Starts one server process for the whole class and reads its base URL from the process's first
 * output line. Each test then builds an ImageConversionService on that URL, creates a document
 * from a temporary file, a byte array or a URL, and checks the replies to listing, reading and
 * deleting. The server counts one page plus one per form feed byte, so each expected page count
 * follows from the document text.
 */
package com.galvetia.mpop.imageconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvetia.mpop.imageconversion.dto.ResponseImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesDeleteDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesInfoDTO;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of ImageConversionService against the stand-in server (stubs/server), started on a
 * free port of localhost.
 */
public class ImageConversionServiceTest {

	private static Process server;
	private static String serverURL;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * getImageGivesThePageAsPNG checks that the returned PNG is exactly this 320 by 200.
	 */
	private final ImageMeta meta = new ImageMeta(320, 200, "png");

	@BeforeClass
	public static void startServer() throws Exception {
		// The launcher runs the source file directly from a relative path, so tests must run from
		// the project root. Port 0 takes any free port, and merged stderr puts a startup error
		// into the assertion message.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/ImageConversionServer.java", "0").redirectErrorStream(true).start();
		// Blocks until the server's first line arrives, or gives null if the process ends first.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
		assertTrue("server did not start: " + line, line != null && line.startsWith("listening on "));
		serverURL = line.substring("listening on ".length());
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	private File document(String content) throws Exception {
		// TemporaryFolder is new for each test, but newFile throws on an existing name, so each
		// test may call this only once.
		File file = folder.newFile("doc.txt");
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private int pages(ImageConversionService service, ResponseImagesCreateDTO created) throws Exception {
		assertEquals(0, created.getStatus());
		ResponseImagesInfoDTO info = service.getImageList(created.getDocID());
		assertEquals(0, info.getStatus());
		return info.getImgMaxPage();
	}

	@Test
	public void createSendsTheFile() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		assertEquals(2, pages(service, service.create(document("a\fb"), "txt", meta)));
	}

	@Test
	public void createSendsTheBytes() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		byte[] bytes = "a\fb\fc".getBytes(StandardCharsets.UTF_8);
		assertEquals(3, pages(service, service.create("doc.txt", bytes, "txt", meta)));
	}

	@Test
	public void createCheckKeepsTheGivenURL() throws Exception {
		// Nothing listens on port 1, yet pages calls getImageList on this same service. The test
		// therefore passes only if createCheck sends to serverURL and keeps that URL for later
		// calls.
		ImageConversionService service = new ImageConversionService("http://localhost:1/unused");
		ResponseImagesCreateDTO created = service.createCheck(document("a\fb"), "txt", meta, serverURL);
		assertEquals(2, pages(service, created));
	}

	@Test
	public void createFromDocURL() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		// The server reads this file: URI itself, so it must run on the same machine.
		String docURL = document("a\fb\fc").toURI().toString();
		assertEquals(3, pages(service, service.create(docURL, meta)));
	}

	@Test
	public void getImageListTellsPagesAndThumbYn() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		ResponseImagesCreateDTO created = service.create(document("one page"), "txt", meta);
		ResponseImagesInfoDTO info = service.getImageList(created.getDocID());
		assertEquals(0, info.getStatus());
		assertEquals(created.getDocID(), info.getDocID());
		assertEquals(1, info.getImgMaxPage());
		assertEquals("0", info.getThumbYn());
	}

	@Test
	public void getImageGivesThePageAsPNG() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		ResponseImagesCreateDTO created = service.create(document("a\fb"), "txt", meta);
		// The server sends a white PNG of the size given at create.
		ResponseImageReadDTO image = service.getImage(created.getDocID(), 2);
		assertEquals(0, image.getStatus());
		assertEquals(created.getDocID(), image.getDocID());
		BufferedImage png = ImageIO.read(image.getInputStream());
		assertEquals(320, png.getWidth());
		assertEquals(200, png.getHeight());

		// A 404 page is not a page image.
		try {
			// Adding /wrong after the base puts the request outside the server's only context, so
			// the JDK HttpServer answers 404.
			new ImageConversionService(serverURL + "/wrong").getImage(created.getDocID(), 1);
			fail("a 404 reply was taken for the page");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("HTTP status 404"));
		}
	}

	@Test
	public void deleteForgetsTheDocument() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		ResponseImagesCreateDTO created = service.create(document("a"), "txt", meta);
		ResponseImagesDeleteDTO deleted = service.delete(created.getDocID());
		assertEquals(0, deleted.getStatus());
		// The deleted docID is now unknown, so the list call gives status 1 rather than throwing.
		assertEquals(1, service.getImageList(created.getDocID()).getStatus());
	}

	@Test
	public void htmlReplyReachesTheCallerAsException() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		try {
			// The server rejects an empty document with a text/html;charset=UTF-8 body, and the
			// service must throw with that text as the message.
			service.create("empty.txt", new byte[0], "txt", meta);
			fail("an empty document was taken");
		} catch (Exception e) {
			assertEquals("no document was sent", e.getMessage());
		}
	}

	@Test
	public void unknownDocIDOrPageGivesStatusAndErrMsg() throws Exception {
		ImageConversionService service = new ImageConversionService(serverURL);
		ResponseImagesInfoDTO info = service.getImageList("no-such-doc");
		assertEquals(1, info.getStatus());
		assertNotNull(info.getErrMsg());

		ResponseImagesCreateDTO created = service.create(document("a"), "txt", meta);
		// Page 2 of a one-page document is out of range, which is also reported by status rather
		// than by an exception.
		ResponseImageReadDTO image = service.getImage(created.getDocID(), 2);
		assertEquals(1, image.getStatus());
		assertNotNull(image.getErrMsg());
		assertNull(image.getInputStream());
	}
}
