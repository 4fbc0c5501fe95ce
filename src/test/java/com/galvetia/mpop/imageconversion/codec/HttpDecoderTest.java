/*
 * Feeds HttpDecoder hand-built HTTP 200 results and checks that the Content-Type picks the reply
 * type. An XML body with cmd ImagesInfo becomes a ResponseImagesInfoDTO with its fields filled. A
 * content type that differs from the error one, even by a space, becomes a ResponseImageReadDTO
 * holding the body stream.
 */
package com.galvetia.mpop.imageconversion.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galvetia.mpop.imageconversion.dto.ResponseImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesInfoDTO;
import com.galvetia.mpop.imageconversion.transport.HttpTransportResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpDecoderTest {

	private HttpTransportResult result(String contentType, String body) {
		HttpTransportResult result = new HttpTransportResult();
		result.setStatus(200);
		result.setContentType(contentType);
		result.setInputStream(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
		return result;
	}

	@Test
	public void decodeDispatchesOnContentType() throws Exception {
		// Whitespace and newlines between elements must not upset parsing.
		ResponseImagesInfoDTO info = (ResponseImagesInfoDTO) new HttpDecoder().decode(result("application/xml; charset=UTF-8",
				"<icsp>\n <cmd>ImagesInfo</cmd>\n <docID>d1</docID>\n <status>1</status>\n <errMsg>gone</errMsg>\n"
				+ " <imgMaxPage>0</imgMaxPage>\n</icsp>"));
		assertEquals("d1", info.getDocID());
		assertEquals(1, info.getStatus());
		assertEquals("gone", info.getErrMsg());

		// Only text/html;charset=UTF-8 exactly is an error reply; this one is handed back as the stream.
		HttpTransportResult html = result("text/html; charset=UTF-8", "<html/>");
		// Kept before decoding so that assertSame proves the DTO holds this very stream, unread
		// and not copied.
		InputStream stream = html.getInputStream();
		ResponseImageReadDTO image = (ResponseImageReadDTO) new HttpDecoder().decode(html);
		assertEquals(HttpProtocolConstants.COMMAND_IMAGE_READ, image.getCmd());
		assertSame(stream, image.getInputStream());
	}
}
