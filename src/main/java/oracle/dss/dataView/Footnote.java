package oracle.dss.dataView;

/**
 * The Footnote of a view: the footnote, printed below the view's body.
 */
public class Footnote extends BaseTitle
{
    private static final long serialVersionUID = 1L;

    public Footnote(Dataview view)
    {
        // 8 is the ID for which Dataview.getNameFromID returns the footnote's component name.
        super(view, 8, "Footnote");
    }
}
