package unnamed;

import java.io.Serializable;

/**
 * Intent payload that AppHelper hands to the screens it opens.
 */
public class Consignee implements Serializable
{
    private static final long serialVersionUID = 1L;
}
