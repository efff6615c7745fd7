package com.melnodor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Writes text onto US Letter pages and saves them as one PDF file under the app's files directory.
 */
public class PDF
{
    private Canvas canvas;              // PDF Canvas
    private Context context;            // Calling Activity context

    private int leftMargin;             // Document left margin value
    private int topMargin = 40;         // Document top margin value
    /**
     * In points. On a 792 point page, text stops moving down at 792 - 50 = 742.
     */
    private int bottomMargin = 50;      // Document bottom margin value
    /**
     * Starts at 0. Set it before writing, since each advancing line adds it to lineOffset.
     */
    private int lineHeight;             // Text line height in document
    private int lineOffset;             // Vertical offset for next line to be printed
    /**
     * Counted in characters, not points.
     */
    private int maxLineSize;            // Max size for next line to be printed before wrapping

    /**
     * Counted here only. Pages after the first reuse pageInfo, which was built with number 1.
     */
    private int pageNumber = 1;         // Current page number

    private boolean lineAdvance = true; // true = advance to next line before printing; false = no line advance

    private PdfDocument document;           // Document
    private PdfDocument.Page page;          // Current page
    private PdfDocument.PageInfo pageInfo;  // Current page info

    private Paint paint;                // Paint object used to manipulate Canvas text and images

    public static final String PDF_DIR = "pdfFiles";
    public static final String fileProvider = "com.selnotix.fileprovider";

    /*
    These special characters can be used to represent a degree symbol and a bullet in the document.

    Example using degree:
        String degree = PDF.DEGREE;
        PDF.writeLine("The angle is 35" + PDF.DEGREE);
    */
    public static final String DEGREE = Character.toString((char)0x00B0);
    public static final String BULLET = Character.toString((char)0x2022);


    /*
    ALL document creation starts with this constructor. The writeLine() method will take care of
    adding pages when the bottom margin is reached.
    */
    public PDF(Context context)
    {
        createPDF(context);
    }

    /*
    This is an internal method used to wrap text greater than maxLineSize.
    */
    private void checkForWrap(String text)
    {
        // Breaks at spaces into lines of at most maxLineSize characters. A single word longer than
        // that stays whole on one line.
        String wrappedText = WordUtils.wrap(text, maxLineSize);
        if (wrappedText.contains("\n")) {
                // Each part goes through checkForWrap again, but already fits, so it ends in
                // writeTheLine.
                writeLines(wrappedText);
        } else {
                writeTheLine(text);
        }
    }

    /*
    This is an internal method to create the document.
    IMPORTANT NOTE: The maxLineSize variable needs to be set for the program to know when to wrap text.
    */
    private void createPDF(Context context)
    {
        this.context = context;
        // Each new PDF deletes every file already in the PDF directory, including any written
        // earlier.
        deleteOldPdfs();
        //document
        document = new PdfDocument();

        // set up the pageInfo
        pageInfo = new PdfDocument.PageInfo.Builder(612, 792, pageNumber).create();

        // start the first page
        page = document.startPage(pageInfo);
        canvas = page.getCanvas();
        paint = new Paint();
        // set the default paint color
        paint.setColor(Color.BLACK);
        paint.setLinearText(true);
    }

    /*
    This is an internal method that writes each line of multi-line text separately.
    */
    private void writeLines(String text)
    {
        String [] parts = text.split("\\n");
        for (String part : parts) {
            checkForWrap(part);
        }
    }

    /*
    This is an internal method to actually write the text to the PDF.
    */
    private void writeTheLine(String text)
    {
        // The check runs before drawing, so a line that crosses the floor still lands on this
        // page. Example with lineHeight 20: offset 740 is under 742, so the line is drawn at 760
        // and the next one starts a new page.
        if (lineOffset >= (canvas.getHeight() - bottomMargin)) // already at the 'floor', time for a new page
        {
            document.finishPage(page);
            pageNumber++;
            page = document.startPage(pageInfo);
            canvas = page.getCanvas();
            // With line advance on, the first line of the new page is drawn at 40 plus lineHeight.
            setLineOffset(topMargin);
        }
        if (lineAdvance) {
            // Advances first, then draws, so lineOffset holds the baseline of the last line drawn.
            canvas.drawText(text, leftMargin, lineOffset += lineHeight, paint);
        } else {
            canvas.drawText(text, leftMargin, lineOffset, paint);
        }
    }

    // Deletes all previously written PDF files from the app's PDF directory
    public void deleteOldPdfs()
    {
        File dir = new File(context.getFilesDir(), PDF.PDF_DIR);
        if(dir.exists()){
            for(File f: dir.listFiles()){
                f.delete();
            }
        }
    }

    public void drawHeading(String screenName){

        paint.setTextSize(20.0F);
        setBoldFont();
        // Fixed positions: the title baselines sit at y 68, and the rule below them sits at y 77.
        // The rule runs from 25 to 585, leaving 27 points on the right of the page.
        canvas.drawText("SIM", 25, 68, paint);
        setBoldItalicFont();
        canvas.drawText("pull", 62, 68, paint);

        // Resets back to bold font
        setBoldFont();
        canvas.drawText(" 600V Calculator", 99, 68 , paint);

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE); //set stroke style
        paint.setStrokeWidth(1);   //set stroke width
        canvas.drawLine(25, 77, 585, 77, paint); // draw line

        /* Resets back to black ink for text */
        paint.setStyle(Paint.Style.FILL);
        setNormalFont();
        paint.setColor(Color.BLACK);

        // Text then starts from offset 103, below the rule, with a 25 point margin and wrapping at
        // 95 characters.
        setLineOffset(103);
        setMaxLineSize(95);
        setMargin(25);
        setTextSize(16);
        setBoldFont();
        // Leaves the font bold at size 16, and callers change these for body text.
        writeLine(screenName);
    }

    // Draws a rectangle outline on the canvas
    public void drawRectangle(int left, int top, int right, int bottom){
        paint.setStyle(Paint.Style.STROKE); //set stroke style
        paint.setStrokeWidth(1);    //set stroke width
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /*
    Returns the current value for lineOffset
    A line is ready to be written at this vertical offset. You can use this value to track document
    length so you will know when to add a page if needed.
    */
    public int getLineOffset()
    {
        return lineOffset;
    }

    // Set document font to bold font
    public void setBoldFont()
    {
        // Each call loads the font from assets again. The fonts/ files must ship in the app's
        // assets.
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Bold.ttf"));
    }

    // Set document font to bold italic font
    public void setBoldItalicFont()
    {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-BoldItalic.ttf"));
    }

    // Set document font to italic
    public void setItalicFont()
    {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Italic.ttf"));
    }

    /*
    Sets line advance state.

    item - set to true, then the next line will advance before printing.
    false, then data will be printed on the same line.
    */
    public void setLineAdvance(boolean item)
    {
        this.lineAdvance = item;
    }

    /*
    Sets lineHeight for the document. This is the height of the text, used for line spacing.
    */
    public void setLineHeight(int height)
    {
        this.lineHeight = height;
    }

    /*
    Sets lineOffset for the document. This is the vertical offset of the current line of text.
    */
    public void setLineOffset(int offset)
    {
        this.lineOffset = offset;
    }

    /*
    Set the document margin.

    item = Left document margin
    */
    public void setMargin(int item)
    {
            this.leftMargin = item;
    }

    /*
    Set the maximum line size, characters past this will be wrapped to a new line.
    */
    public void setMaxLineSize(int item)
    {
            this.maxLineSize = item;
    }

    // Set document font to normal font
    public void setNormalFont()
    {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
    }

    /*
    Sets textSize for the document.
    */
    public void setTextSize(int size)
    {
        paint.setTextSize(size);
    }

    /*
    This is the line writing function. It uses the current line advance state.
    */
    public void writeLine(String item)
    {
        if (item.contains("\n")) {
            writeLines(item);
        } else {
            checkForWrap(item);
        }
    }

    /*
    This is the line writing function. It is the same as the following:
    PDF.setLineAdvance(true/false);
    PDF.writeLine("Any old line of text.");
    */
    public void writeLine(String item, Boolean lineAdvance)
    {
        // The advance setting stays in force for later writeLine calls.
        this.lineAdvance = lineAdvance;
        writeLine(item);
    }

    /*
    This is the main file writing function. The file will be saved in the internal app storage
    strictly used for that purpose. Returns null if the file could not be written or read back.
    */
    public Uri writePDF(String fileName)
    {
        // Finishes the current page and closes the document, so nothing can be drawn after this
        // call and it runs once per document.
        document.finishPage(page);
        boolean ok = true;
        File dir = new File(context.getFilesDir(), PDF_DIR);
        if(!dir.exists()){
            dir.mkdir();
        }
        try
        {
            // Saved as filesDir/pdfFiles/fileName, which overwrites an existing file with that
            // name.
            FileOutputStream stream = new FileOutputStream(dir.getAbsoluteFile() + "/" + fileName);
            document.writeTo(stream);
            stream.close();
        }
        catch (Exception e)
        {
            ok = false;
            e.printStackTrace();
        }
        document.close();
        Uri attachment = null;
        if (ok) {
            File file = new File(dir, fileName);
            if (file.exists() && file.canRead()) {
                // The authority must match the app's declared FileProvider, whose paths must cover
                // the pdfFiles directory.
                attachment = FileProvider.getUriForFile(context, fileProvider, file);
            } else {
                System.out.println("ATTACHMENT ERROR");
            }
        }
            return attachment;
    }
}
