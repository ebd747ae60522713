// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry here serves:
// only the members the binding classes and their callers use.
package androidx.databinding;

public interface DataBindingComponent {
}
