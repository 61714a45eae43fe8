package unnamed;

/**
 * A box drawn over a screen; shares Component's measures.
 */
public class Panel extends Component {
}
