/*
 * Builder that collects an event sink, a host sink, a config source and a configuration, then
 * assembles a component from them together with freshly created clock, threading, storage, network
 * and diagnostics modules. The config source and configuration have no setter here and are set
 * through the public fields.
 */
package unnamed;

public final class ComponentBuilder2 implements ComponentBuilder {
   public EventSink eventSink;
   public HostSink hostSink;
   public ConfigSource dependency;
   public Configuration configuration;
   public final ComponentOwner owner;

   public ComponentBuilder2(ComponentOwner owner, byte[] marker) {
      this.owner = owner;
   }

   @Override
   public ComponentBuilder hostSink(HostSink c) {
      // Both setters return this so calls can be chained before build.
      this.hostSink = c;
      return this;
   }

   @Override
   public ComponentBuilder eventSink(EventSink b) {
      this.eventSink = b;
      return this;
   }

   @Override
   public ComponentImpl build() {
      // Only the config source and configuration are checked, and both before anything is
      // constructed; the two sinks are passed on as they are, null included. Each call to build
      // creates new module instances.
      RequirementChecks.checkRequirement(this.dependency, ConfigSource.class);
      RequirementChecks.checkRequirement(this.configuration, Configuration.class);
      return new ComponentImpl(this.owner, new ClockModule(), new ThreadingModule(), new StorageModule(), new NetworkModule(), this.dependency, this.configuration, new DiagnosticsModule(), null, this.eventSink, this.hostSink);
   }
}
