package jet.reportLogic.objectInfo;

import java.awt.Color;

import jet.dataengine.api.expression.IExpression;

/** Stand-in for the host class jet.reportLogic.objectInfo.ConditionalFormatInfo: a conditional format (condition, borders, font, colors) to apply to a field. */
public class ConditionalFormatInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The condition. */
    private final IExpression expression;

    /** The top, bottom, left and right border codes. */
    private final int[] borders;

    /** The font name. */
    private final String fontName;

    /** The font size, in units. */
    private final int fontSize;

    /** Bold, italic and underline, each null for unchanged. */
    private final Boolean[] fontStyle;

    /** The foreground color, or null. */
    private final Color foreground;

    /** The background color, or null. */
    private final Color background;

    /** Creates a conditional format. */
    public ConditionalFormatInfo(IExpression expression, int top, int bottom, int left, int right,
            String fontName, int fontSize, Boolean bold, Boolean italic, Boolean underline,
            Color foreground, Color background) {
        this.expression = expression;
        this.borders = new int[] { top, bottom, left, right };
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.fontStyle = new Boolean[] { bold, italic, underline };
        this.foreground = foreground;
        this.background = background;
    }
}
