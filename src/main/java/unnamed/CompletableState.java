package unnamed;

import java.util.concurrent.CompletableFuture;

/** A value completed once. */
public class CompletableState extends CompletableFuture<Object> {}
