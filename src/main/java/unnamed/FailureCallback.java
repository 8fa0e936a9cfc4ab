/*
 * Callback that receives the exception which ended an operation.
 */
package unnamed;

public interface FailureCallback {
   void onFailure(Exception e);
}
