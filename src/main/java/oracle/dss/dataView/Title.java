package oracle.dss.dataView;

/**
 * The Title of a view: the title, printed above the view's body.
 */
public class Title extends BaseTitle
{
    private static final long serialVersionUID = 1L;

    public Title(Dataview view)
    {
        // It differs from Subtitle only in the 6 and its name.
        super(view, 6, "Title");
    }
}
