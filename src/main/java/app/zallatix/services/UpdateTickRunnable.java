/*
 * Runs on the service's handler. When a listener is set, it receives the service's current
 * upcomingPrograms; otherwise the tick does nothing.
 */
package app.zallatix.services;

class UpdateTickRunnable implements Runnable {
    final UpdateProgramNamesService.UpdateTask owner;
    UpdateTickRunnable(UpdateProgramNamesService.UpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.service.listener != null) {
            owner.service.listener.onUpcomingLoaded(owner.service.upcomingPrograms);
            System.out.println("Update_timer_ontick::");
        }
    }
}
