/*
 * Stand-in for the host's PDF writer: Robolectric has no PdfDocument (its native document is never
 * created, so startPage throws "document is closed!"). This shadow, registered for every run in
 * src/test/resources/robolectric.properties, keeps the text, lines and rectangles the app draws on
 * each page and writes them as a real PDF file with PDFBox at writeTo.
 */
package host;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PageCanvas> pages = new ArrayList<>();

    /**
     * Android throws here while the previous page is unfinished; this stub never does, and it
     * records every page in call order.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        PageCanvas canvas = new PageCanvas(pageInfo.getPageWidth(), pageInfo.getPageHeight());
        pages.add(canvas);
        Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        page.setAccessible(true);
        return page.newInstance(canvas, pageInfo);
    }

    /**
     * Does nothing, while Android rejects a null, foreign or already finished page here; a page
     * never finished is still written.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (PageCanvas canvas : pages) {
                PDPage page = new PDPage(new PDRectangle(canvas.width, canvas.height));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    for (Object[] text : canvas.texts) {
                        content.beginText();
                        content.setFont(font, (Float) text[3]);
                        content.newLineAtOffset((Float) text[1], canvas.height - (Float) text[2]);
                        content.showText(encodable(font, (String) text[0]));
                        content.endText();
                    }
                    for (float[] line : canvas.lines) {
                        content.moveTo(line[0], canvas.height - line[1]);
                        content.lineTo(line[2], canvas.height - line[3]);
                        content.stroke();
                    }
                    for (float[] rect : canvas.rects) {
                        content.addRect(rect[0], canvas.height - rect[3], rect[2] - rect[0], rect[3] - rect[1]);
                        content.stroke();
                    }
                }
            }
            document.save(out);
        }
    }

    /**
     * Does nothing, so writeTo still works after close, whereas Android throws once the document
     * is closed.
     */
    @Implementation
    protected void close() {
    }

    /** Characters the standard font cannot show are written as '?'. */
    private static String encodable(PDType1Font font, String text) throws IOException {
        StringBuilder shown = new StringBuilder();
        for (char c : text.replace('\n', ' ').replace('\t', ' ').toCharArray()) {
            shown.append(font.getEncoding().contains(font.getGlyphList().codePointToName(c)) ? c : '?');
        }
        return shown.toString();
    }

    /** A page's canvas: the size of the page, and a record of what is drawn on it. */
    static class PageCanvas extends Canvas {
        final int width;
        final int height;
        final List<Object[]> texts = new ArrayList<>();
        final List<float[]> lines = new ArrayList<>();
        final List<float[]> rects = new ArrayList<>();

        PageCanvas(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only the position and text size are kept; Paint colour, style and stroke width are
            // dropped, so everything is drawn in PDFBox's default black.
            texts.add(new Object[] { text, x, y, paint.getTextSize() });
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines.add(new float[] { startX, startY, stopX, stopY });
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new float[] { left, top, right, bottom });
        }
    }
}
