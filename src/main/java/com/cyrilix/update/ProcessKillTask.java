package com.cyrilix.update;

class ProcessKillTask implements Runnable {

	final ExitClickListener exitListener;
	
	ProcessKillTask(ExitClickListener outer){
		exitListener=outer;
	}
	@Override
	public void run() {
		android.os.Process.killProcess(android.os.Process.myPid()); // 杀死该应用进程   
	}

}
