/*
 * Declares an empty final class with no fields or methods.
 */
package cn.ralvovex.arrrt.activity;

public final class FeedbackActivity$$ExternalSyntheticBackport0
{
}
