/*
 * Runs a class's main method on its own thread: run looks up main taking a String array and
 * invokes it with no receiver, and any lookup or invocation failure is printed to standard error
 * and ends the thread.
 */
package org.fendetec.extensions.mainrunner;

import bluej.extensions2.BClass;
import bluej.extensions2.BMethod;

/**
 * Execute a main method.
 */

public class Actor extends Thread
{
    private BClass bc;
    
    public Actor(BClass bc) {
        this.bc = bc;
    }
    
    @Override
    public void run()
    {
        BMethod bm = null;
        try {
            bm = bc.getDeclaredMethod("main", new Class[]{String[].class});
        }
        catch(Exception ex) {
            System.err.println("MainRunner: can't get main method: " + ex);
            return;
        }
            
        try {
            // Argument whose string form is an empty array literal, so main gets no arguments
            final Object o = new Object() {
                @Override
                public String toString() { return "{}";}
            };
            // The receiver is null because main is static, and the array holds the single value
            // for the String array parameter.
            bm.invoke(null, new Object[] {o});
        }
        catch(Exception ex) {
            System.err.println("MainRunner: can't invoke main method: " + ex);
        }
    }
}
