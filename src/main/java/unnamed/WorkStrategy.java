package unnamed;

public class WorkStrategy {
}
