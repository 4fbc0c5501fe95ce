/*
 * Converts one document through ImageConversionService and writes its pages as PNG files in the
 * working directory. It calls create, then getImageList for the page count, then getImage for
 * pages 1 up to that count, each time with the docID that create returned. A nonzero create or
 * list status ends the run, while a nonzero page status skips only that page.
 */
import com.galvetia.mpop.imageconversion.ImageConversionService;
import com.galvetia.mpop.imageconversion.ImageMeta;
import com.galvetia.mpop.imageconversion.dto.ResponseImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesInfoDTO;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Sends a document to the image conversion server and saves each page as a PNG file.
 * Usage: ImageConversionExample SERVER_URL DOCUMENT_FILE
 */
public class ImageConversionExample {

	public static void main(String[] args) throws Exception {
		ImageConversionService service = new ImageConversionService(args[0]);
		File file = new File(args[1]);
		String name = file.getName();
		// Takes the text after the last dot; with no dot lastIndexOf gives -1, so the whole name
		// is used.
		String docType = name.substring(name.lastIndexOf('.') + 1);

		ResponseImagesCreateDTO created = service.create(file, docType, new ImageMeta(800, 600, "png"));
		System.out.println("docID: " + created.getDocID() + ", status: " + created.getStatus());
		if (created.getStatus() != 0) {
			return;
		}
		ResponseImagesInfoDTO info = service.getImageList(created.getDocID());
		System.out.println("pages: " + info.getImgMaxPage());
		if (info.getStatus() != 0) {
			System.out.println("status: " + info.getStatus() + ", errMsg: " + info.getErrMsg());
			return;
		}
		for (int page = 1; page <= info.getImgMaxPage(); page++) {
			ResponseImageReadDTO image = service.getImage(created.getDocID(), page);
			if (image.getStatus() != 0) {
				System.out.println("page " + page + " status: " + image.getStatus() + ", errMsg: " + image.getErrMsg());
				continue;
			}
			// For example, page 3 of report.pdf gives report.pdf-3.png, and an existing file of
			// that name is replaced.
			String out = name + "-" + page + ".png";
			try (InputStream in = image.getInputStream()) {
				Files.copy(in, Paths.get(out), StandardCopyOption.REPLACE_EXISTING);
			}
			System.out.println("wrote " + out);
		}
	}
}
