/*
 * Makes composable.ComposableLambdas reachable from the lambdas package under the same name.
 */
package lambdas

typealias ComposableLambdas = composable.ComposableLambdas
