/*
 * An empty marker interface that DependentComponent holds.
 */
package unnamed;

public interface ComponentDependency {
}
