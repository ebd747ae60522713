/*
 * Data holder for a task tied to a product, made of a task type, a product id and a start time.
 * Only the start time can change after construction. Equality, hashing and toString cover all
 * three values.
 */
package com.pay.me.motivation.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.cupcake.android.netwa.core.purchase.domain.model.TaskType;

public final class MotivationTask
{
    private final TaskType taskType;
    private final String productId;
    /**
     * The only mutable field; it is 0 when the defaulting constructor leaves it unset.
     */
    private long startTime;

    public MotivationTask(final TaskType taskType, final String productId, final long startTime) {
        this.taskType = taskType;
        this.productId = productId;
        this.startTime = startTime;
    }

    // Default-arguments constructor: when bit 4 of the mask is set, startTime defaults to 0.
    public MotivationTask(final TaskType taskType, final String productId, final long startTime, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Only the value 4 in the mask is tested: masks 4, 5 or 6 give startTime 0, while masks 0,
        // 1 or 2 keep the passed value.
        this(taskType, productId, (defaultsMask & 4) != 0 ? 0L : startTime);
    }

    public final String getProductId() {
        return this.productId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final TaskType getTaskType() {
        return this.taskType;
    }

    /**
     * Because startTime takes part in equals and hashCode, a task's equality and hash change with
     * it, so it should change only while the task is not held as a key in a hash-based collection.
     */
    public final void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof MotivationTask) {
                final MotivationTask motivationTask = (MotivationTask)o;
                // Null type or product id values compare equal to null, and start times must match
                // exactly.
                if (Intrinsics.areEqual(this.taskType, motivationTask.taskType) && Intrinsics.areEqual(this.productId, motivationTask.productId) && this.startTime == motivationTask.startTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final TaskType taskType = this.taskType;
        int productIdHash = 0;
        int taskTypeHash;
        if (taskType != null) {
            taskTypeHash = taskType.hashCode();
        }
        else {
            taskTypeHash = 0;
        }
        final String productId = this.productId;
        if (productId != null) {
            productIdHash = productId.hashCode();
        }
        // Long.hashCode folds the two 32-bit halves with XOR, so a startTime of 5 contributes 5;
        // null fields contribute 0.
        return ((taskTypeHash * 31) + productIdHash) * 31 + Long.hashCode(this.startTime);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MotivationTask(taskType=");
        sb.append(this.taskType);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(")");
        return sb.toString();
    }
}
