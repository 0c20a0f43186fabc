/*
 * Keeps the focus state of a focusable modifier node and reacts when the node is updated or reset.
 * Three methods walk upward from this node, first through its ancestors in the same modifier chain
 * and then through each parent layout node from its tail. Layout nodes whose head aggregate kind
 * set lacks the method's mask bits are skipped. readModifierLocal returns the nearest provided
 * value, sendFocusEvents schedules invalidations, and collectFocusTargets gathers properties.
 * refreshFocusProperties uses those properties to force a focus clear. Each walk needs the node to
 * be attached, which check enforces.
 */
package androidx.compose.ui.focus

import focus.FocusEventModifierNode
import focus.FocusOrderModifierNode
import focus.FocusProperties
import focus.FocusState
import focus.FocusState.Active
import focus.FocusState.ActiveParent
import focus.FocusState.Captured
import focus.FocusState.Inactive
import focus.refreshFocusEventNodes
import layout.LayoutNode
import layout.ModifierNodeElement
import layout.ObserverNode
import layout.observeReads
import layout.requireLayoutNode
import layout.requireOwner
import modifier.EmptyModifierLocalMap
import modifier.ModifierLocal
import modifier.ModifierLocalConsumer
import modifier.ModifierLocalMap
import ui.Modifier

/**
 * Modifier.Node that is marked as focusable
 */
internal class FocusTargetModifierNode : Modifier.Node(), ObserverNode, ModifierLocalConsumer {

    /**
     * Starts as Inactive and is written only by setFocusState and onReset in this class.
     */
    private var focusState: FocusState = FocusState.Inactive

    /**
     * This node provides no values, so an ancestor lookup never finds a match here.
     */
    override val providedValues: ModifierLocalMap
        get() = EmptyModifierLocalMap

    // Looks for the closest ancestor that provides this modifier local, else uses its default.
    override fun ModifierLocal<*>.readModifierLocal(): Any? {
        require(node.isAttached)
        check(node.isAttached)
        // The search starts at the parent, so this node is never asked for its own values.
        var nearestAncestor: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            if (layoutNode.nodes.head.aggregateChildKindSet and 0x20 != 0) {
                while (nearestAncestor != null) {
                    if (nearestAncestor.kindSet and 0x20 != 0 &&
                        nearestAncestor is ModifierLocalConsumer
                    ) {
                        // The nearest provider wins: if both a parent modifier and a grandparent
                        // layout node provide this local, the parent's value is returned.
                        if (nearestAncestor.providedValues.contains(this)) {
                            return nearestAncestor.providedValues.get(this)
                        }
                    }
                    nearestAncestor = nearestAncestor.parent
                }
            }
            layoutNode = layoutNode.parent
            nearestAncestor = layoutNode?.nodes?.tail
        }
        // When no ancestor up to the root provides the local, the default factory supplies the
        // value on every call.
        return defaultFactory.invoke()
    }

    override fun onUpdated() {
        // The state is captured first, so a change made during the refresh (for example a forced
        // clear) triggers refreshFocusEventNodes.
        val previousFocusState = focusState
        refreshFocusProperties()
        if (previousFocusState != focusState) {
            refreshFocusEventNodes()
        }
    }

    override fun onReset() {
        // Active or Captured forces a clear through the owner. ActiveParent sends events and drops
        // to Inactive directly. Inactive only sends events.
        when (focusState) {
            Active, Captured -> {
                requireOwner().focusTransactionManager.clearFocus(forcedClear = true)
            }
            Inactive ->
                sendFocusEvents()
            ActiveParent -> {
                sendFocusEvents()
                focusState = Inactive
            }
        }
    }

    /**
     * Send Focus events to the appropriate modifiers.
     */
    fun sendFocusEvents() {
        check(node.isAttached)
        var nearestAncestor: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // Matching ancestors that also carry bit 0x400 are skipped, but the walk goes on to
            // the root rather than stopping.
            if (layoutNode.nodes.head.aggregateChildKindSet and 0x1400 != 0) {
                while (nearestAncestor != null) {
                    if (nearestAncestor.kindSet and 0x1400 != 0 &&
                        nearestAncestor.kindSet and 0x400 == 0
                    ) {
                        // Every other matching ancestor must be a FocusEventModifierNode, or check
                        // throws IllegalStateException.
                        check(nearestAncestor is FocusEventModifierNode)
                        requireOwner().focusTransactionManager.scheduleInvalidation(nearestAncestor)
                    }
                    nearestAncestor = nearestAncestor.parent
                }
            }
            layoutNode = layoutNode.parent
            nearestAncestor = layoutNode?.nodes?.tail
        }
    }

    /**
     * Builds a fresh FocusPropertiesImpl on each call, and ancestors apply their properties
     * nearest first.
     */
    fun collectFocusTargets(): FocusPropertiesImpl {
        val focusProperties = FocusPropertiesImpl()
        check(node.isAttached)
        var nearestAncestor: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            if (layoutNode.nodes.head.aggregateChildKindSet and 0xc00 != 0) {
                while (nearestAncestor != null) {
                    if (nearestAncestor.kindSet and 0xc00 != 0) {
                        // The walk stops at the first ancestor with bit 0x400, so only nodes
                        // between this one and that ancestor contribute properties.
                        if (nearestAncestor.kindSet and 0x400 != 0) {
                            return focusProperties
                        }
                        // Any other matching ancestor must be a FocusOrderModifierNode, or check
                        // throws.
                        check(nearestAncestor is FocusOrderModifierNode)
                        with(nearestAncestor) { applyFocusProperties(focusProperties) }
                    }
                    nearestAncestor = nearestAncestor.parent
                }
            }
            layoutNode = layoutNode.parent
            nearestAncestor = layoutNode?.nodes?.tail
        }
        return focusProperties
    }

    fun getFocusState(): FocusState {
        return focusState
    }

    /**
     * Returns the same field as getFocusState.
     */
    fun getFocusStateRaw(): FocusState = focusState

    fun refreshFocusProperties() {
        // Other states return at once without collecting properties.
        if (focusState == Active || focusState == Captured) {
            lateinit var focusProperties: FocusProperties
            // The lateinit variable is read below, so this relies on the block having run once
            // before canFocus is checked.
            observeReads {
                focusProperties = collectFocusTargets()
            }
            if (!focusProperties.canFocus) {
                requireOwner().focusTransactionManager.clearFocus(forcedClear = true)
            }
        }
    }

    /**
     * Stores the value only, sending no events and doing no refresh; the caller handles any
     * notifications.
     */
    fun setFocusState(focusState: FocusState) {
        this.focusState = focusState
    }

    /**
     * Equality is by identity with one fixed hash, so all uses compare equal and updateNode
     * returns the node unchanged.
     */
    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {
        override fun createNode() = FocusTargetModifierNode()

        override fun updateNode(node: FocusTargetModifierNode) = node

        override fun equals(other: Any?) = other === this

        override fun hashCode() = 1739042953
    }
}
