/*
 * Stand-in for the image conversion server, which is a renderer and is not rebuilt here. JDK only.
 * It converts nothing: it keeps each document's page count and image size in memory, a page being
 * each part of the document between form feed characters, and serves every page as a blank PNG of
 * the size asked for at create.
 *
 * Start: java stubs/server/ImageConversionServer.java PORT   (PORT 0 takes any free port)
 * It listens on localhost and prints "listening on http://localhost:PORT" once it is up.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ImageConversionServer {

    private static final String PATH = "/ImageTransferWS/";
    private static final Pattern PART_NAME = Pattern.compile(" name=\"([^\"]*)\"");

    private static class Doc {
        int pages;
        int width;
        int height;
        String thumbYn;
    }

    private static final Map<String, Doc> docs = new HashMap<String, Doc>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext(PATH, ImageConversionServer::handle);
        server.start();
        System.out.println("listening on http://localhost:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        String request = ex.getRequestURI().getPath().substring(PATH.length());
        try {
            Map<String, String> params = readParams(ex);
            String docID = params.get("docID");
            Doc doc = docs.get(docID);
            if (request.equals("requestDocTransfer")) {
                String content = params.get("docFile");
                replyXml(ex, create(params, content == null ? null : content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (request.equals("requestImagesCreate")) {
                replyXml(ex, create(params, readUrl(params.get("docUrl"))));
            } else if (request.equals("requestImagesInfo")) {
                replyXml(ex, doc == null ? xml("ImagesInfo", docID, "unknown docID", "<imgMaxPage>0</imgMaxPage>")
                        : xml("ImagesInfo", docID, null,
                                "<imgMaxPage>" + doc.pages + "</imgMaxPage><thumbYn>" + escape(doc.thumbYn) + "</thumbYn>"));
            } else if (request.equals("requestImageRead")) {
                int page = Integer.parseInt(params.get("page"));
                if (doc == null || page < 1 || page > doc.pages) {
                    replyXml(ex, xml("ImageRead", docID, doc == null ? "unknown docID"
                            : "page " + page + " is out of range 1-" + doc.pages, ""));
                } else {
                    reply(ex, "image/png", blankPng(doc.width, doc.height));
                }
            } else if (request.equals("requestImagesDelete")) {
                replyXml(ex, xml("ImagesDelete", docID, docs.remove(docID) == null ? "unknown docID" : null, ""));
            } else {
                throw new IllegalArgumentException("unknown request " + request);
            }
        } catch (IllegalArgumentException e) {
            reply(ex, "text/html;charset=UTF-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Form fields, or multipart parts (a part's bytes kept one char each, as ISO-8859-1). */
    private static Map<String, String> readParams(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new HashMap<String, String>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (headersEnd >= 0 && name.find()) {
                    // The part ends with the CRLF that comes before the next boundary.
                    params.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String create(Map<String, String> params, byte[] content) {
        if (content == null || content.length == 0) {
            throw new IllegalArgumentException("no document was sent");
        }
        Doc doc = new Doc();
        doc.pages = 1;
        for (byte b : content) {
            if (b == '\f') {
                doc.pages++;
            }
        }
        doc.width = size(params, "imgWidth");
        doc.height = size(params, "imgHeight");
        doc.thumbYn = params.get("thumbYn");
        String docID = UUID.randomUUID().toString();
        docs.put(docID, doc);
        return xml("ImagesCreate", docID, null, "");
    }

    private static int size(Map<String, String> params, String name) {
        int value = Integer.parseInt(params.get(name));
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be above 0, not " + value);
        }
        return value;
    }

    /** Reads a document from a file: URL or an http://localhost URL, and no other. */
    private static byte[] readUrl(String docUrl) {
        try {
            URL url = new URL(docUrl);
            if (!url.getProtocol().equals("file") && !(url.getProtocol().equals("http") && url.getHost().equals("localhost"))) {
                throw new IllegalArgumentException("docUrl must be a file: or http://localhost URL: " + docUrl);
            }
            try (InputStream in = url.openStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read docUrl " + docUrl + ": " + e);
        }
    }

    private static byte[] blankPng(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An icsp reply: status 0 when errMsg is null, else status 1 with the errMsg. */
    private static String xml(String cmd, String docID, String errMsg, String more) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><icsp><cmd>" + cmd + "</cmd><docID>" + escape(docID)
                + "</docID><status>" + (errMsg == null ? 0 : 1) + "</status>"
                + (errMsg == null ? "" : "<errMsg>" + escape(errMsg) + "</errMsg>") + more + "</icsp>";
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void replyXml(HttpExchange ex, String xml) throws IOException {
        reply(ex, "application/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
