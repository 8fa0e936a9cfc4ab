/*
 * Holds one ComponentDependency, fixed at construction.
 */
package unnamed;

public final class DependentComponent {
   public final ComponentDependency dependency;

   public DependentComponent(ComponentDependency dependency) {
      this.dependency = dependency;
   }
}
