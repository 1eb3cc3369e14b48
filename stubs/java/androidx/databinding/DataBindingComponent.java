// Stand-in for the interface that the data-binding compiler generates for each app (no registry
// serves generated code): the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
