package oracle.dss.dataView;

/**
 * The Subtitle of a view: the subtitle, printed above the view's body.
 */
public class Subtitle extends BaseTitle
{
    private static final long serialVersionUID = 1L;

    public Subtitle(Dataview view)
    {
        // It differs from Title only in the 7 and its name.
        super(view, 7, "Subtitle");
    }
}
